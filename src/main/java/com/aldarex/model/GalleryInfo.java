/*
 * Image record tied to feedback and gallery IDs that keeps both raw image names and their URL
 * forms, and turns them into the JSON text used for upload. The instance toUploadJsonStr builds
 * one object from the three URL fields, and the static overload joins many such objects into a
 * JSON array.
 */
package com.aldarex.model;

import java.util.List;

/**
 * 图片信息模型-com.aldarex.model-GalleryInfo
 */

public class GalleryInfo {

    /**
     * Thumb, big and source images each appear twice, as a name field and a Url field; only the
     * Url fields go into the upload JSON.
     */
    private String feedBackID;
    private String feedBackGalleryID;
    private String galleryID;
    private String thumbImg;
    private String bigImg;
    private String sourceImg;
    private String thumbImgUrl;
    private String bigImgUrl;
    private String sourceImgUrl;

    public String getBigImg() {
        return bigImg;
    }

    public String getBigImgUrl() {
        return bigImgUrl;
    }

    public String getFeedBackGalleryID() {
        return feedBackGalleryID;
    }

    public String getFeedBackID() {
        return feedBackID;
    }

    public String getGalleryID() {
        return galleryID;
    }

    public String getSourceImg() {
        return sourceImg;
    }

    public String getSourceImgUrl() {
        return sourceImgUrl;
    }

    public String getThumbImg() {
        return thumbImg;
    }

    public String getThumbImgUrl() {
        return thumbImgUrl;
    }

    public void setBigImg(String bigImg) {
        this.bigImg = bigImg;
    }

    public void setBigImgUrl(String bigImgUrl) {
        this.bigImgUrl = bigImgUrl;
    }

    public void setFeedBackGalleryID(String feedBackGalleryID) {
        this.feedBackGalleryID = feedBackGalleryID;
    }

    public void setFeedBackID(String feedBackID) {
        this.feedBackID = feedBackID;
    }

    public void setGalleryID(String galleryID) {
        this.galleryID = galleryID;
    }

    public void setSourceImg(String sourceImg) {
        this.sourceImg = sourceImg;
    }

    public void setSourceImgUrl(String sourceImgUrl) {
        this.sourceImgUrl = sourceImgUrl;
    }

    public void setThumbImg(String thumbImg) {
        this.thumbImg = thumbImg;
    }

    public void setThumbImgUrl(String thumbImgUrl) {
        this.thumbImgUrl = thumbImgUrl;
    }

    /**
     * 返回需要的字符串(例：
     * {
     * "ThumbImg":"...",
     * "BigImg": "...",
     * "SourceImg":"..."
     * })
     */
    public String toUploadJsonStr() {
        //拼装平台要求格式
        String thumb = "\"ThumbImg\":\"" + thumbImgUrl + "\",";
        // Values are inserted as they are, so a null URL yields "BigImg": "null"; the space after
        // the colon is still valid JSON.
        String big = "\"BigImg\": \"" + bigImgUrl + "\",";
        String source = "\"SourceImg\":\"" + sourceImgUrl + "\"";
        return "{" + thumb + big + source + "}";
    }

    /**
     * 返回需要的上传的格式图片:[...,...,...,...]
     */
    public static String toUploadJsonStr(List<GalleryInfo> galleryInfos) {
        // Example: two items give [{...},{...}]; a null or empty list skips the loop and gives [].
        StringBuilder sbBuilder = new StringBuilder();
        sbBuilder.append("[");
        if (galleryInfos != null && galleryInfos.size() > 0) {
            for (int i = 0; i < galleryInfos.size(); i++) {
                sbBuilder.append(galleryInfos.get(i).toUploadJsonStr() + ",");
            }
            // Drops the comma appended after the last object; this runs only inside the non-empty
            // branch, where at least one comma exists.
            sbBuilder.delete(sbBuilder.length() - 1, sbBuilder.length());
        }
        sbBuilder.append("]");
        return sbBuilder.toString();
    }
}
