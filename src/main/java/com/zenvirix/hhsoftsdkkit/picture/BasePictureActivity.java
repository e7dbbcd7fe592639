package com.zenvirix.hhsoftsdkkit.picture;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvirix.hhsoftsdkkit.R;
import com.zenvirix.hhsoftsdkkit.base.BaseActivity;
import com.zenvirix.hhsoftsdkkit.picture.cache.PicturePreviewCache;
import com.zenvirix.hhsoftsdkkit.picture.config.PictureConfig;
import com.zenvirix.hhsoftsdkkit.picture.config.PictureSelectionConfig;
import com.zenvirix.hhsoftsdkkit.picture.entity.LocalMedia;
import com.zenvirix.hhsoftsdkkit.utils.HHSoftFileUtils;
import com.zenvirix.hhsoftsdkkit.utils.LoadingDialogUtils;
import com.zenvirix.hhsoftsdkkit.utils.compress.ImageCompressor;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the selector's screens: reads the caller's config from the Intent and hands the picks
 * back to the caller, large images compressed.
 */
public abstract class BasePictureActivity extends BaseActivity {
    /** Intent extra of the PictureSelectionConfig. */
    public static final String EXTRA_CONFIG = "picture_selection_config";
    /** Result extra of the picked media, an ArrayList of LocalMedia. */
    public static final String EXTRA_RESULT = "extra_result_media";

    protected PictureSelectionConfig config;
    protected String capturePath;
    protected Uri captureUri;
    /** Suffix of the next capture file; empty for the type's own. */
    protected String captureSuffix = "";
    protected List<LocalMedia> selectedList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        config = (PictureSelectionConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        if (config == null) {
            config = new PictureSelectionConfig();
        }
        if (config.themeId != 0) {
            setTheme(config.themeId);
        }
        super.onCreate(savedInstanceState);
    }

    protected Context getActivityContext() {
        return this;
    }

    /**
     * The file path of what a recorder returned in data.
     */
    protected String getPathFromIntent(Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return capturePath;
        }
        if (!"content".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return uri.toString();
    }

    /**
     * Copies a capture into the device's album, where the system lets the app write there.
     */
    protected void saveToAlbum(String albumPath, File source) {
        try {
            if (!albumPath.equals(source.getAbsolutePath())
                    && HHSoftFileUtils.saveStream(new FileInputStream(source), albumPath, source.length(), null)) {
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(albumPath))));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * No image editor ships with this SDK: the picks are returned as they are.
     */
    protected void startEditing(List<LocalMedia> medias) {
        returnResult(medias);
    }

    /**
     * Compresses the images above the size limit off the main thread, then returns all picks to
     * the caller and closes.
     */
    protected void returnResult(List<LocalMedia> medias) {
        if (medias.size() < config.minSelectNum) {
            LoadingDialogUtils.getInstance().showToast(this, getString(R.string.picture_min_img_num, config.minSelectNum));
            return;
        }
        ArrayList<LocalMedia> result = new ArrayList<>(medias);
        LoadingDialogUtils.getInstance().showProgressDialog(this, R.string.picture_please_wait, false);
        new Thread(() -> {
            for (LocalMedia media : result) {
                compress(media);
            }
            runOnUiThread(() -> {
                LoadingDialogUtils.getInstance().dismissProgressDialog();
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, result));
                finish();
            });
        }).start();
    }

    private void compress(LocalMedia media) {
        if (PictureConfig.getMediaType(media.getMimeType()) != 1 || PictureConfig.isGif(media.getMimeType())) {
            return;
        }
        ImageCompressor.Builder builder = ImageCompressor.with(this);
        builder.ignoreBy(config.minimumCompressSize);
        builder.setTargetDir(config.compressSavePath);
        try {
            File file = builder.get(media.getPath());
            if (!file.getAbsolutePath().equals(new File(media.getPath()).getAbsolutePath())) {
                media.setCompressPath(file.getAbsolutePath());
                media.setCompressed(true);
            }
        } catch (IOException e) {
            // the original is returned
            e.printStackTrace();
        }
    }

    /**
     * Grid position of a new capture: after the camera cell, or -1 when there is no grid.
     */
    protected int getInsertPosition(boolean isVideo) {
        return config.directCapture ? -1 : config.isCamera ? 1 : 0;
    }

    protected void scrollToPosition(int position, boolean isVideo) {
        RecyclerView recyclerView = findViewById(R.id.hhsoft_picture_recycler);
        if (recyclerView != null) {
            recyclerView.scrollToPosition(position);
        }
    }

    protected void releaseResources() {
        PicturePreviewCache.getInstance().clear();
        selectedList.clear();
    }
}
