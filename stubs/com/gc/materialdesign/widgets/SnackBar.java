/*
 * Builds the bar's views once, in the constructor. show() attaches the bar to the activity's
 * content frame and posts the hide runnable on the bar itself, so the timer and the button both
 * end in hide().
 */
package com.gc.materialdesign.widgets;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the SnackBar of the com.gc.materialdesign library (MaterialDesignLibrary), written
 * from its caller, programmatic views, no resources. show() adds a bar with the message and a
 * button at the bottom of the activity's content frame. The button runs its listener and hides
 * the bar; otherwise the bar hides after setDismissTimer's milliseconds. Hiding calls the
 * OnHideListener once.
 */
public class SnackBar {

    public interface OnHideListener {
        void onHide();
    }

    private final Activity activity;
    private final LinearLayout bar;
    private final TextView message;
    private final Button button;
    private int dismissTimer = 3500;
    private OnHideListener onHideListener;
    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public SnackBar(Activity activity, String text, String buttonText, final View.OnClickListener onClickListener) {
        this.activity = activity;
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(pad, pad / 2, pad / 2, pad / 2);
        bar.setBackgroundColor(0xFF333333);
        bar.setClickable(true);
        message = new TextView(activity);
        message.setText(text);
        message.setTextColor(Color.WHITE);
        bar.addView(message, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        button = new Button(activity);
        button.setText(buttonText);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
                hide();
            }
        });
        bar.addView(button);
    }

    public void setColorButton(int color) {
        button.setTextColor(color);
    }

    public void setBackgroundSnackBar(int color) {
        bar.setBackgroundColor(color);
    }

    public void setMessageTextSize(float size) {
        message.setTextSize(size);
    }

    public void setDismissTimer(int time) {
        dismissTimer = time;
    }

    public void setOnhideListener(OnHideListener onHideListener) {
        this.onHideListener = onHideListener;
    }

    public void show() {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        content.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        bar.postDelayed(hide, dismissTimer);
    }

    private void hide() {
        // A bar with no parent has already hidden, so a repeated call returns here and the hide
        // listener runs only once per show.
        if (bar.getParent() == null) {
            return;
        }
        bar.removeCallbacks(hide);
        ((ViewGroup) bar.getParent()).removeView(bar);
        if (onHideListener != null) {
            onHideListener.onHide();
        }
    }
}
