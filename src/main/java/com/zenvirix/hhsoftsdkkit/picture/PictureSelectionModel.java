/*
 * Collects one caller's choices into a PictureSelectionConfig through chained setters, each of
 * which writes one field and returns the same model, and then starts HHSoftPictureSelectorActivity
 * with that config as an Intent extra. The constructor is package-private, so models come from
 * PictureUtils.openGallery, which sets chooseMode first. Setters can be called in any order; a
 * repeated call overwrites the earlier value, and nothing here checks values or ranges.
 */
package com.zenvirix.hhsoftsdkkit.picture;

import android.app.Activity;
import android.content.Intent;

import com.zenvirix.hhsoftsdkkit.picture.config.PictureSelectionConfig;

/**
 * Fluent set-up of one selection; {@link #forResult(int)} opens the selector, whose picks come
 * back to the activity's onActivityResult (read them with {@link PictureUtils#obtainSelectResult}).
 */
public class PictureSelectionModel {
    private final Activity activity;
    /**
     * Any field left unset keeps the default declared in PictureSelectionConfig, such as 9 for
     * maxSelectNum and multiple mode for selectionMode.
     */
    private final PictureSelectionConfig config = new PictureSelectionConfig();

    /**
     * chooseMode is one of the PictureConfig values: 0 all, 1 image, 2 video, 3 audio.
     */
    PictureSelectionModel(Activity activity, int chooseMode) {
        this.activity = activity;
        config.chooseMode = chooseMode;
    }

    public PictureSelectionModel theme(int themeId) {
        config.themeId = themeId;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        config.maxSelectNum = maxSelectNum;
        return this;
    }

    /**
     * Stored as given; nothing here keeps it at or below maxSelectNum.
     */
    public PictureSelectionModel minSelectNum(int minSelectNum) {
        config.minSelectNum = minSelectNum;
        return this;
    }

    /**
     * 1 single, 2 multiple; the preview caps picks at maxSelectNum only in mode 2.
     */
    public PictureSelectionModel selectionMode(int selectionMode) {
        config.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        config.enablePreview = enable;
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enable) {
        config.enablePreviewVideo = enable;
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        config.isCamera = isCamera;
        return this;
    }

    /**
     * Only stores the directory in outputDir; outputName is never set from here.
     */
    public PictureSelectionModel setOutputCameraPath(String outputDir) {
        config.outputDir = outputDir;
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enable) {
        config.enableCrop = enable;
        return this;
    }

    public PictureSelectionModel compressSavePath(String path) {
        config.compressSavePath = path;
        return this;
    }

    /**
     * In KB: with 100, a 250 KB image is compressed into compressSavePath before it is returned.
     */
    public PictureSelectionModel minimumCompressSize(int kb) {
        config.minimumCompressSize = kb;
        return this;
    }

    public PictureSelectionModel isGif(boolean isGif) {
        config.isGif = isGif;
        return this;
    }

    /**
     * Stored in seconds as videoDurationLimit.
     */
    public PictureSelectionModel videoMaxSecond(int seconds) {
        config.videoDurationLimit = seconds;
        return this;
    }

    public PictureSelectionModel videoQuality(int quality) {
        config.videoQuality = quality;
        return this;
    }

    // No cropper, zoom animation or audio preview ships with this selector: these options are
    // taken and change nothing.
    public PictureSelectionModel videoMinSecond(int seconds) { return this; }
    public PictureSelectionModel isZoomAnim(boolean zoomAnim) { return this; }
    public PictureSelectionModel enablePreviewAudio(boolean enable) { return this; }
    public PictureSelectionModel freeStyleCropEnabled(boolean enable) { return this; }
    public PictureSelectionModel circleDimmedLayer(boolean enable) { return this; }
    public PictureSelectionModel showCropFrame(boolean show) { return this; }
    public PictureSelectionModel cropSize(int width, int height) { return this; }
    public PictureSelectionModel withAspectRatio(int x, int y) { return this; }
    public PictureSelectionModel rotateEnabled(boolean enable) { return this; }
    public PictureSelectionModel scaleEnabled(boolean enable) { return this; }
    public PictureSelectionModel hideBottomControls(boolean hide) { return this; }
    public PictureSelectionModel showCropGrid(boolean show) { return this; }

    /**
     * Opens the selector; its result reaches the activity under requestCode.
     */
    public void forResult(int requestCode) {
        // The whole config travels as one Serializable extra under EXTRA_CONFIG.
        Intent intent = new Intent(activity, HHSoftPictureSelectorActivity.class);
        intent.putExtra(BasePictureActivity.EXTRA_CONFIG, config);
        // The picks reach the activity's onActivityResult under this requestCode, where
        // PictureUtils.obtainSelectResult reads them.
        activity.startActivityForResult(intent, requestCode);
    }
}
