/*
 * Pairs two int resource ids, an icon image and a name; the two-argument constructor takes the
 * name first, then the image.
 */
package com.aldarex.model;

// 图标与名称的资源 id 组合
public class IconNameInfo {

    private int imageRes;
    private int nameRes;

    public IconNameInfo() {
    }

    public int getImageRes() {
        return imageRes;
    }

    public int getNameRes() {
        return nameRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public void setNameRes(int nameRes) {
        this.nameRes = nameRes;
    }

    public IconNameInfo(int nameRes, int imageRes) {
        this.nameRes = nameRes;
        this.imageRes = imageRes;
    }
}
