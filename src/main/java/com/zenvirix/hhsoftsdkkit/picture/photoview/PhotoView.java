/*
 * Drives one Matrix for the image: fit() sets it from the view and drawable sizes, gestures post
 * translations and scales onto it, and apply() pulls it back inside the view's bounds before
 * handing it to the ImageView. baseScale, recomputed by every fit, is the zoom floor, and four
 * times it is the ceiling, for pinch and double tap alike. Each touch event goes first to the
 * scale detector, then to the gesture detector, and the view consumes them all. A new drawable or
 * a size change resets the matrix to the fit, dropping any zoom or pan.
 */
package com.zenvirix.hhsoftsdkkit.picture.photoview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image that fits the view and can be zoomed (pinch, double tap up to four times the fit)
 * and panned; a single tap goes to the view-tap listener, or else to the click listener.
 */
public class PhotoView extends ImageView {
    /**
     * Every scale applied is uniform, so getScale can read the x scale alone.
     */
    protected final Matrix imageMatrix = new Matrix();
    protected boolean zoomEnabled = true, panEnabled = true, quickScaleEnabled = true;
    /** Fits the shorter side (and shows the top) instead of the whole image. */
    protected boolean cropFit;
    /**
     * Milliseconds the double-tap zoom animates over.
     */
    protected int doubleTapDuration = 200;
    /** Scale a double tap zooms to; 0 for twice the fit. */
    protected float doubleTapScale;
    /**
     * Stays 1 until a fit runs with a laid-out view and a sized drawable.
     */
    private float baseScale = 1;
    private OnViewTapListener tapListener;
    private final GestureDetector gestures;
    private final ScaleGestureDetector scaler;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX mode is what makes setImageMatrix take effect.
        super.setScaleType(ScaleType.MATRIX);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event lets the detector go on to report scrolls and taps.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (tapListener != null) {
                    tapListener.onViewTap(PhotoView.this, e.getX(), e.getY());
                } else {
                    performClick();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (quickScaleEnabled && zoomEnabled) {
                    // With baseScale 0.5, a double tap at the fit goes to 1.0 and another returns
                    // to 0.5; the 1.01 factor absorbs float rounding. doubleTapScale is an
                    // absolute scale and zoomTo still clamps it to the zoom range.
                    float target = getScale() > baseScale * 1.01f ? baseScale : (doubleTapScale > 0 ? doubleTapScale : baseScale * 2);
                    animateTo(target, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (panEnabled) {
                    // onScroll distances are previous minus current, so negating them moves the
                    // image with the finger.
                    imageMatrix.postTranslate(-dx, -dy);
                    apply();
                }
                return true;
            }
        });
        scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (zoomEnabled) {
                    // The factor is relative to the last event, and the focus point stays put on
                    // screen.
                    zoomTo(getScale() * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                }
                return true;
            }
        });
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        this.tapListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // fit returns early before layout; onSizeChanged then fits again.
        fit(0, 0, 0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit(0, 0, 0);
    }

    /**
     * Shows the image at its fit (top first when cropFit), or at a positive scale centred on the
     * image point centerX, centerY.
     */
    protected void fit(float scale, float centerX, float centerY) {
        Drawable d = getDrawable();
        // Drawables without an intrinsic size, which report -1, and an unmeasured view are left
        // untouched.
        if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        float sx = getWidth() / (float) d.getIntrinsicWidth(), sy = getHeight() / (float) d.getIntrinsicHeight();
        // View 1080x1920, image 2160x1920: sx 0.5, sy 1, so the fit is 0.5 with the whole image
        // shown, while cropFit takes 1, filling the height and cropping the width.
        baseScale = cropFit ? Math.max(sx, sy) : Math.min(sx, sy);
        float s = scale > 0 ? scale : baseScale;
        imageMatrix.setScale(s, s);
        if (scale > 0) {
            // Puts the image point centerX, centerY, times s, at the view's centre.
            imageMatrix.postTranslate(getWidth() / 2f - centerX * s, getHeight() / 2f - centerY * s);
        }
        apply();
    }

    protected float getScale() {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void zoomTo(float scale, float x, float y) {
        // With baseScale 0.5 every zoom lands in 0.5 to 2; the factor turns the absolute target
        // into a relative post-scale around x, y.
        float target = Math.max(baseScale, Math.min(scale, baseScale * 4));
        float factor = target / getScale();
        imageMatrix.postScale(factor, factor, x, y);
        apply();
    }

    private void animateTo(float scale, float x, float y) {
        float from = getScale();
        ValueAnimator animator = ValueAnimator.ofFloat(from, scale).setDuration(doubleTapDuration);
        // Each frame zooms to an absolute value, so the clamp and bounds checks apply on every
        // step.
        animator.addUpdateListener(a -> zoomTo((float) a.getAnimatedValue(), x, y));
        animator.start();
    }

    /**
     * Keeps the image on the view: centred where it is smaller, edge to edge where it is larger.
     */
    private void apply() {
        Drawable d = getDrawable();
        if (d != null) {
            RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            // Maps the drawable's bounds into view coordinates to see where the image now lies.
            imageMatrix.mapRect(r);
            imageMatrix.postTranslate(shift(r.left, r.right, getWidth()), shift(r.top, r.bottom, getHeight()));
        }
        setImageMatrix(imageMatrix);
    }

    /**
     * Width 540 in a 1080 view, starting at 100: (1080-540)/2-100 = 170 centres it. Width 2160
     * starting at 50 returns -50 to close the left gap; one ending at 900 returns 180 to close the
     * right gap.
     */
    private static float shift(float start, float end, int size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2f - start;
        }
        return start > 0 ? -start : end < size ? size - end : 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, and returning true keeps the rest of the gesture coming
        // to this view.
        scaler.onTouchEvent(event);
        gestures.onTouchEvent(event);
        return true;
    }
}
