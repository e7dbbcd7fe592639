/*
 * Wraps a decoded bitmap as an ImageSource. SubsamplingScaleImageView.setImage reads it back
 * through the package-private bitmap field.
 */
package com.zenvirix.hhsoftsdkkit.picture.widget.longimage;

import android.graphics.Bitmap;

/**
 * Makes the image sources a {@link SubsamplingScaleImageView} shows.
 */
public class ImageSourceUtils {
    public static ImageSource fromBitmap(Bitmap bitmap) {
        return new ImageSource(bitmap);
    }

    public static class ImageSource {
        final Bitmap bitmap;

        ImageSource(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }
}
