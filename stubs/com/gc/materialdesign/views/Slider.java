package com.gc.materialdesign.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the Slider of the com.gc.materialdesign library (MaterialDesignLibrary), written
 * from its callers, no resources. A value from 0 to 100, drawn as a line and a thumb (grey when
 * disabled). touchEvent(MotionEvent) sets the value from the touch's x position across the
 * view's width and calls the OnValueChangedListener when the value changes; setValue does not
 * call it.
 */
public class Slider extends View {

    public interface OnValueChangedListener {
        void onValueChanged(int value);
    }

    private static final int MAX = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int value;
    private OnValueChangedListener onValueChangedListener;

    public Slider(Context context) {
        this(context, null);
    }

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnValueChangedListener(OnValueChangedListener onValueChangedListener) {
        this.onValueChangedListener = onValueChangedListener;
    }

    public void setValue(int value) {
        this.value = Math.max(0, Math.min(MAX, value));
        invalidate();
    }

    public int getValue() {
        return value;
    }

    public boolean touchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float r = getHeight() / 2f, track = getWidth() - 2 * r;
        int newValue = track <= 0 ? 0 : Math.round((event.getX() - r) * MAX / track);
        newValue = Math.max(0, Math.min(MAX, newValue));
        if (newValue != value) {
            setValue(newValue);
            if (onValueChangedListener != null) {
                onValueChangedListener.onValueChanged(value);
            }
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (200 * d), widthMeasureSpec),
                resolveSize((int) (32 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 2f, x = r + (getWidth() - 2 * r) * value / MAX;
        paint.setStrokeWidth(r / 4);
        paint.setColor(0xFFBDBDBD);
        canvas.drawLine(r, r, getWidth() - r, r, paint);
        paint.setColor(isEnabled() ? 0xFF1E88E5 : 0xFF9E9E9E);
        canvas.drawLine(r, r, x, r, paint);
        canvas.drawCircle(x, r, r * 0.6f, paint);
    }
}
