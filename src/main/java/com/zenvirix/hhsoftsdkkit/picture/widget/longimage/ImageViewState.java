package com.zenvirix.hhsoftsdkkit.picture.widget.longimage;

import android.graphics.PointF;

/**
 * Scale and centre (in image pixels) a long image opens at; a scale of 0 opens it at its fit.
 * The bitmap is shown as decoded, so orientation is taken as given.
 */
public class ImageViewState {
    final float scale;
    final PointF center;

    public ImageViewState(float scale, PointF center, int orientation) {
        this.scale = scale;
        this.center = center;
    }
}
