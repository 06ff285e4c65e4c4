package com.games.mastertap.ui.custom_views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.games.mastertap.R;

/**
 * Round button: a filled circle in the colour set with setColor (darker while pressed, faded while
 * disabled), the image of the ImageView over it, and an optional centred text.
 */
public class CircleButton extends ImageView {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color;
    private String text;

    public CircleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        color = ContextCompat.getColor(context, R.color.primary);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Clickable so that touches set the pressed state, which Engine_Reflex reads with isPressed
        // while it only has a touch listener.
        setClickable(true);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int fill = color;
        if (isPressed())
            fill = Color.argb(Color.alpha(fill), Color.red(fill) * 3 / 4, Color.green(fill) * 3 / 4, Color.blue(fill) * 3 / 4);
        if (!isEnabled())
            fill = (fill & 0x00FFFFFF) | ((Color.alpha(fill) / 2) << 24);
        circlePaint.setColor(fill);
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, Math.min(cx, cy), circlePaint);
        super.onDraw(canvas);
        if (text != null) {
            textPaint.setTextSize(Math.min(cx, cy) * 0.8f);
            canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }
}
