package com.gc.materialdesign.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the Switch of the com.gc.materialdesign library (MaterialDesignLibrary), written
 * from its callers, no resources. A checkable view drawn as a track and a thumb (coloured when
 * checked, grey when not). A tap (click) toggles it and calls its OnCheckListener;
 * setChecked changes the state without calling the listener.
 */
public class Switch extends View {

    public interface OnCheckListener {
        void onCheck(boolean check);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean check;
    private OnCheckListener onCheckListener;

    public Switch(Context context) {
        this(context, null);
    }

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOncheckListener(OnCheckListener onCheckListener) {
        this.onCheckListener = onCheckListener;
    }

    public void setChecked(boolean check) {
        this.check = check;
        invalidate();
    }

    public boolean isCheck() {
        return check;
    }

    @Override
    public boolean performClick() {
        setChecked(!check);
        if (onCheckListener != null) {
            onCheckListener.onCheck(check);
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (56 * d), widthMeasureSpec),
                resolveSize((int) (32 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight(), w = getWidth(), r = h / 2;
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(h / 3);
        paint.setColor(check ? 0xFF90CAF9 : 0xFFBDBDBD);
        canvas.drawLine(r, r, w - r, r, paint);
        paint.setColor(check ? 0xFF1E88E5 : 0xFF757575);
        canvas.drawCircle(check ? w - r : r, r, r * 0.8f, paint);
    }
}
