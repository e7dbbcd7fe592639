package com.zenvirix.hhsoftsdkkit.picture.photoview;

import android.view.View;

public interface OnViewTapListener {
    /**
     * A single tap on the view, at x, y in its own coordinates.
     */
    void onViewTap(View view, float x, float y);
}
