package com.zenvirix.hhsoftsdkkit.picture.config;

import android.provider.MediaStore;

import com.zenvirix.hhsoftsdkkit.picture.HHSoftPicturePreviewActivity;

import java.io.Serializable;

/**
 * What a caller asked of the selector; built by PictureSelectionModel and handed to the selector
 * in its Intent.
 */
public class PictureSelectionConfig implements Serializable {
    public int themeId;
    public int chooseMode = PictureConfig.ofImage();
    /** Opens the camera at once instead of the grid. */
    public boolean directCapture;
    public int maxSelectNum = 9;
    public int minSelectNum = 1;
    /** 1 single, 2 multiple. */
    public int selectionMode = 2;
    public boolean enableCrop;
    public boolean enableEditImage;
    public boolean showOriginalButton;
    public int spanCount = 4;
    public String sortOrder = MediaStore.MediaColumns.DATE_MODIFIED + " DESC";
    public int minWidth, minHeight;
    public boolean cameraInAllFolder = true;
    public boolean isGif;
    public String outputDir, outputName;
    /** Seconds. */
    public int videoDurationLimit;
    public int videoQuality = 1;
    public Class<?> previewClass = HHSoftPicturePreviewActivity.class;
    public boolean isCamera = true;
    public int overrideWidth, overrideHeight;
    public float sizeMultiplier = 0.5f;
    public boolean enablePreview = true;
    public boolean enablePreviewVideo = true;
    /** Images above this many KB are compressed into compressSavePath before they are returned. */
    public int minimumCompressSize = 100;
    public String compressSavePath;
}
