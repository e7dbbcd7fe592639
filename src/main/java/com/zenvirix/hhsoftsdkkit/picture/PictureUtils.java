package com.zenvirix.hhsoftsdkkit.picture;

import android.app.Activity;
import android.content.Intent;

import com.zenvirix.hhsoftsdkkit.picture.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry to the picture selector: {@code create(activity).openGallery(mode)...forResult(code)}, then
 * {@link #obtainSelectResult(Intent)} in onActivityResult.
 */
public class PictureUtils {
    private final Activity activity;

    private PictureUtils(Activity activity) {
        this.activity = activity;
    }

    public static PictureUtils create(Activity activity) {
        return new PictureUtils(activity);
    }

    /**
     * @param chooseMode one of PictureConfig.ofAll/ofImage/ofVideo/ofAudio
     */
    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(activity, chooseMode);
    }

    /**
     * The media the selector returned; an empty list when there are none.
     */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainSelectResult(Intent data) {
        Object result = data == null ? null : data.getSerializableExtra(BasePictureActivity.EXTRA_RESULT);
        return result != null ? (List<LocalMedia>) result : new ArrayList<>();
    }
}
