/*
 * Draws a circular progress indicator sized to the smaller side of the view: a track ring in one
 * colour, an arc over it in another, and a short marker across the ring. Each setter stores its
 * value and invalidates, so every change is redrawn. onDraw derives the stroke and radius from the
 * current size on every pass, so the ring follows any resize. The getProgress and setProgress pair
 * lets a property animator drive the fill.
 */
package com.games.mastertap.ui.custom_views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.games.mastertap.R;

/**
 * Circular progress bar: a ring filled clockwise from the top by progress (0..1) and a marker
 * line across the ring at markerProgress. ObjectAnimator animates it through "progress".
 */
public class HoloCircularProgressBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused by every onDraw to bound the arc, so drawing allocates no rectangle.
     */
    private final RectF ring = new RectF();
    private float progress;
    private float markerProgress;

    public HoloCircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(ContextCompat.getColor(context, R.color.primary_off));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.accent));
        markerPaint.setColor(ContextCompat.getColor(context, R.color.primary));
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setMarkerProgress(float markerProgress) {
        this.markerProgress = markerProgress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // For a 200x200 view: cx = cy = 100, stroke = 12.5, radius = 87.5; the stroke is centred
        // on the radius, so the ring's outer edge at 93.75 stays inside the view.
        float stroke = Math.min(cx, cy) / 8;
        float radius = Math.min(cx, cy) - stroke;
        trackPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeWidth(stroke);
        markerPaint.setStrokeWidth(stroke / 3);
        ring.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawCircle(cx, cy, radius, trackPaint);
        // A start angle of -90 is the top, and a positive sweep runs clockwise, so progress 0.25
        // fills the quarter from the top round to the right.
        canvas.drawArc(ring, -90, progress * 360, false, progressPaint);
        // Same zero point as the arc: markerProgress 0.25 gives 0 radians, so the marker points
        // right.
        double angle = Math.toRadians(markerProgress * 360 - 90);
        float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
        // The marker reaches one stroke past both sides of the ring's centre line; out equals
        // min(cx, cy), so it ends at the view's shorter edge.
        float in = radius - stroke, out = radius + stroke;
        canvas.drawLine(cx + cos * in, cy + sin * in, cx + cos * out, cy + sin * out, markerPaint);
    }
}
