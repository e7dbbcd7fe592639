/*
 * Holds one image's thumbnail, big and source addresses plus a gallery id. It is how
 * GalleryUploadImageView stores its images, and IImageBrower lets a picture browser show it. Only
 * the three addresses come from fields; the type, GIF flag, video path and size answers are fixed.
 */
package com.zenvirix.view.image;

import com.zenvirix.imp.IImageBrower;

import java.io.Serializable;
import java.util.Map;

/**
 * One image of a GalleryUploadImageView. A galleryId of "0" (or none) marks a local file that has
 * not been uploaded yet.
 */
public class GalleryUploadImageInfo implements IImageBrower, Serializable {
    private String thumbImage;
    private String bigImage;
    private String sourceImage;
    /**
     * Package-private so GalleryUploadImageView can read it directly when sorting local images
     * from uploaded ones.
     */
    String galleryId;

    public GalleryUploadImageInfo() {
    }

    /**
     * Used for picked local files; the caller then sets the gallery id to "0".
     */
    public GalleryUploadImageInfo(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public void setBigImage(String bigImage) {
        this.bigImage = bigImage;
    }

    public void setSourceImage(String sourceImage) {
        this.sourceImage = sourceImage;
    }

    public void setGalleryId(String galleryId) {
        this.galleryId = galleryId;
    }

    @Override
    public String bigImage() {
        return bigImage;
    }

    @Override
    public String sourceImage() {
        return sourceImage;
    }

    @Override
    public String thumbImage() {
        return thumbImage;
    }

    @Override
    public String imageType() {
        return null;
    }

    @Override
    public boolean isGif() {
        return false;
    }

    @Override
    public String videoPath() {
        return null;
    }

    @Override
    public Map<String, Integer> widthAndHeight() {
        return null;
    }
}
