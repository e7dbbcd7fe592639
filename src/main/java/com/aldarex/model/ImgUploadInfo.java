/*
 * Holds an image URL string, exposed read-only through getImgUrl with no setter.
 */
package com.aldarex.model;

// 图片上传结果 (imgUpload/new)
public class ImgUploadInfo {

    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
