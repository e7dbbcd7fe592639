/*
 * Advert model that plugs into the image browser through IImageBrower, serving one stored img
 * string as its big, source and thumbnail picture.
 */
package com.aldarex.model;

import com.zenvirix.imp.IImageBrower;

import java.util.Map;

/**
 * 广告实体-com.aldarex.model-AdvertInfo
 */

public class AdvertInfo implements IImageBrower {
    private String img;

    @Override
    public String bigImage() {
        return img;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    @Override
    public String sourceImage() {
        return img;
    }

    @Override
    public String thumbImage() {
        return img;
    }

    /**
     * Fixed answers: no image type, never a GIF, no video path and null dimensions, so callers
     * must handle these nulls.
     */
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
