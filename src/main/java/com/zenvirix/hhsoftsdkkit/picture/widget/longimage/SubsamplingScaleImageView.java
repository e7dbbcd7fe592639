package com.zenvirix.hhsoftsdkkit.picture.widget.longimage;

import android.content.Context;
import android.util.AttributeSet;

import com.zenvirix.hhsoftsdkkit.picture.photoview.PhotoView;

/**
 * The view for images much higher than wide: with minimum scale type 2 it fills the width and
 * opens at the top, to be panned down; zoom, pan and double-tap zoom can be switched.
 */
public class SubsamplingScaleImageView extends PhotoView {
    /** Fits the whole image. */
    public static final int SCALE_TYPE_CENTER_INSIDE = 1;
    /** Fills the view, the image's overflow to be panned to. */
    public static final int SCALE_TYPE_CENTER_CROP = 2;

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setQuickScaleEnabled(boolean enabled) {
        quickScaleEnabled = enabled;
    }

    public void setZoomEnabled(boolean enabled) {
        zoomEnabled = enabled;
    }

    public void setPanEnabled(boolean enabled) {
        panEnabled = enabled;
    }

    public void setDoubleTapZoomDuration(int millis) {
        doubleTapDuration = millis;
    }

    public void setMinimumScaleType(int scaleType) {
        cropFit = scaleType == SCALE_TYPE_CENTER_CROP;
    }

    /**
     * A double tap zooms to where one image pixel takes the screen's density divided by dpi
     * (limited to four times the fit).
     */
    public void setDoubleTapZoomDpi(int dpi) {
        doubleTapScale = getResources().getDisplayMetrics().densityDpi / (float) dpi;
    }

    public void setImage(ImageSourceUtils.ImageSource source, ImageViewState state) {
        setImageBitmap(source.bitmap);
        if (state != null && state.scale > 0) {
            fit(state.scale, state.center.x, state.center.y);
        }
    }
}
