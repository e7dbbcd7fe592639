package com.zenvirix.imp;

import java.util.Map;

/**
 * An image that the picture browser can show: its big, source and thumbnail addresses, type,
 * video path and size.
 */
public interface IImageBrower {
    String bigImage();

    String sourceImage();

    String thumbImage();

    String imageType();

    boolean isGif();

    String videoPath();

    Map<String, Integer> widthAndHeight();
}
