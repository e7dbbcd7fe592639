/*
 * Opens the picture library's gallery picker with a fixed set of options, pointing camera output
 * and compression at AppDirs.imageDir. It also starts PictureBrowserActivity on a list of images
 * at a given position.
 */
package com.aldarex.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zenvirix.hhsoftsdkkit.picture.PictureSelectionModel;
import com.zenvirix.hhsoftsdkkit.utils.HHSoftFileUtils;
import com.zenvirix.imp.IImageBrower;
import com.aldarex.R;
import com.aldarex.base.PictureBrowserActivity;
import com.aldarex.storage.AppDirs;

import java.util.ArrayList;

public class PictureUtils {

    public static void openPicker(Context context, int chooseMode, int maxSelectNum, boolean isCropMode) {
        // Callers that need a request code other than 188, for example two pickers on one screen,
        // use openPickerWithRequest.
        openPickerWithRequest(context, chooseMode, maxSelectNum, isCropMode, 188);
    }

    /**
     * 打开图片选择
     *
     * @param context 上下文
     */
    public static void openPickerWithRequest(Context context, int chooseMode, int maxSelectNum, boolean isCropMode, int requestCode) {
        // The directory is created first because the options below point camera output and
        // compression there.
        HHSoftFileUtils.createDir(AppDirs.imageDir);
        // context must be an Activity; any other Context fails this cast with ClassCastException.
        PictureSelectionModel selection = com.zenvirix.hhsoftsdkkit.picture.PictureUtils.create((Activity) context).openGallery(chooseMode);
        selection.theme(R.style.picture_QQ_style);
        // Callers pass the media type first and the number of images they still take second.
        selection.maxSelectNum(maxSelectNum);
        selection.minSelectNum(1);
        selection.videoMinSecond(4);
        selection.selectionMode(2);
        selection.previewImage(false);
        selection.previewVideo(false);
        selection.isCamera(true);
        selection.isZoomAnim(true);
        selection.enablePreviewAudio(false);
        selection.setOutputCameraPath(AppDirs.imageDir);
        selection.freeStyleCropEnabled(false);
        // isCropMode is the only crop setting the caller controls; size 160x160 and ratio 1:1 are
        // fixed.
        selection.enableCrop(isCropMode);
        selection.circleDimmedLayer(false);
        selection.showCropFrame(false);
        selection.compressSavePath(AppDirs.imageDir);
        selection.minimumCompressSize(200);
        selection.cropSize(160, 160);
        selection.withAspectRatio(1, 1);
        selection.isGif(true);
        selection.rotateEnabled(true);
        selection.scaleEnabled(true);
        selection.hideBottomControls(false);
        selection.showCropGrid(false);
        selection.videoMaxSecond(15);
        selection.videoQuality(1);
        selection.forResult(requestCode);
    }

    /**
     * 打开图片浏览器
     *
     * @param context   上下文
     * @param position  页面跳转的位置
     * @param imageList 图片列表
     */
    public static void openPictureBrowser(Context context, int position, ArrayList<? extends IImageBrower> imageList) {
        Intent intent = new Intent(context, PictureBrowserActivity.class);
        intent.putExtra("flag_image_position", position);
        // ArrayList isn't Parcelable, so this resolves to the Serializable putExtra. The elements
        // must be Serializable at runtime, or writing the intent fails when the activity starts.
        intent.putExtra("flag_image_list", imageList);
        context.startActivity(intent);
    }
}
