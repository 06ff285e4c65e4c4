/*
 * Builds the dialog's views in code: a white vertical column holds a bold title, a grey message
 * and a right-aligned row of buttons. The constructor creates the accept button. addCancelButton
 * inserts the cancel button at index 0, so it sits to the left of accept.
 */
package com.gc.materialdesign.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the Dialog of the com.gc.materialdesign library (MaterialDesignLibrary), written
 * from its caller, programmatic views, no resources. An android.app.Dialog showing a title, a
 * message and an accept button; addCancelButton adds a cancel button beside it. Either button
 * dismisses the dialog and then runs its listener.
 */
public class Dialog extends android.app.Dialog {

    private final LinearLayout buttons;
    private View.OnClickListener onAcceptButtonClickListener, onCancelButtonClickListener;

    public Dialog(Context context, String title, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 3);
        root.setBackgroundColor(Color.WHITE);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(20);
        titleView.setTextColor(Color.BLACK);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        root.addView(titleView);
        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setTextSize(16);
        messageView.setTextColor(0xFF616161);
        messageView.setPadding(0, pad / 2, 0, pad / 2);
        root.addView(messageView);
        buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        buttons.addView(button(context.getString(android.R.string.ok), true));
        root.addView(buttons);
        setContentView(root);
    }

    public void addCancelButton(String buttonCancelText) {
        buttons.addView(button(buttonCancelText, false), 0);
    }

    public void setOnAcceptButtonClickListener(View.OnClickListener onAcceptButtonClickListener) {
        this.onAcceptButtonClickListener = onAcceptButtonClickListener;
    }

    public void setOnCancelButtonClickListener(View.OnClickListener onCancelButtonClickListener) {
        this.onCancelButtonClickListener = onCancelButtonClickListener;
    }

    private Button button(String text, final boolean accept) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setTextColor(0xFF1E88E5);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                View.OnClickListener listener = accept ? onAcceptButtonClickListener : onCancelButtonClickListener;
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return button;
    }
}
