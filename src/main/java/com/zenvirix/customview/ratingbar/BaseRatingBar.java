/*
 * Draws five star outlines and a rating that runs from 0 to 5, and lets a touch pick a rating once
 * the view is clickable. onDraw builds each star as a ten-point path, paints it gray, then
 * repaints it gold, clipped to the part the rating covers. onTouchEvent turns the touch's x
 * position into a half-step rating, stores it through setRating and reports any change to the
 * listener.
 */
package com.zenvirix.customview.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars showing a rating from 0 to 5 in half steps. Once a listener is set, touching the bar
 * picks a rating (at least half a star) and reports it.
 */
public class BaseRatingBar extends View {
    private static final int STARS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private final float density = getResources().getDisplayMetrics().density;
    private float rating;
    private OnRatingChangeListener listener;

    public BaseRatingBar(Context context) {
        super(context);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRating(float rating) {
        // Clamps the value to 0..5, so 7 becomes 5 and -1 becomes 0.
        this.rating = Math.max(0, Math.min(STARS, rating));
        invalidate();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
        setClickable(true);
    }

    private float gap() {
        return 4 * density;
    }

    private float starSize() {
        // With a density of 1, a width of 116 and a height of 30, the four gaps take 16 and (116 -
        // 16) / 5 = 20, so each star is 20 wide.
        return Math.min(getHeight(), (getWidth() - gap() * (STARS - 1)) / STARS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (20 * density);
        setMeasuredDimension(resolveSize((int) (size * STARS + gap() * (STARS - 1)), widthMeasureSpec),
                resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize();
        for (int i = 0; i < STARS; i++) {
            float left = i * (size + gap());
            star.reset();
            for (int p = 0; p < 10; p++) {
                double angle = Math.PI / 5 * p - Math.PI / 2;
                // Even points lie on the outer radius and odd points on the inner one, and the
                // first point sits at the top.
                float r = p % 2 == 0 ? size / 2 : size / 5;
                float x = left + size / 2 + (float) (r * Math.cos(angle));
                float y = size / 2 + (float) (r * Math.sin(angle));
                if (p == 0) star.moveTo(x, y); else star.lineTo(x, y);
            }
            star.close();
            paint.setColor(0xFFE0E0E0);
            canvas.drawPath(star, paint);
            // With a rating of 3.5, star 3 gets 0.5 and its left half is painted gold, while star
            // 4 gets 0 and is skipped.
            float fill = Math.max(0, Math.min(1, rating - i));
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(left, 0, left + size * fill, size);
                paint.setColor(0xFFFFB300);
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable() || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            float size = starSize();
            // With a size of 20 and a gap of 4, a touch at x = 30 gives index 1 and within 0.3, so
            // ceil(2.6) / 2 = 1.5; a touch at x = 22, inside a gap, has within capped at 1 and
            // picks 1.0.
            int index = (int) (event.getX() / (size + gap()));
            float within = Math.min(1, (event.getX() - index * (size + gap())) / size);
            float picked = Math.max(0.5f, Math.min(STARS, (float) Math.ceil((index + within) * 2) / 2));
            // Moves within the same half step are not reported again.
            if (picked != rating) {
                setRating(picked);
                if (listener != null) {
                    listener.onRatingChange(this, picked);
                }
            }
        }
        return true;
    }

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating);
    }
}
