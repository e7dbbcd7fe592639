/*
 * Runs one MediaStore Files query on a background thread, turns each row into a LocalMedia, and
 * groups the rows by parent directory in the order first seen, so both folders and media follow
 * sortOrder. The listener gets, on the UI thread, an all-media folder named for the mode followed
 * by one folder per directory. When the query returns nothing or fails at once, the list is empty.
 * Images are filtered by minimum width and height inside the query itself, and every mode drops
 * zero-size files.
 */
package com.zenvirix.hhsoftsdkkit.picture.loader;

import android.app.Activity;
import android.database.Cursor;
import android.provider.MediaStore;

import com.zenvirix.hhsoftsdkkit.R;
import com.zenvirix.hhsoftsdkkit.picture.config.PictureConfig;
import com.zenvirix.hhsoftsdkkit.picture.entity.LocalMedia;
import com.zenvirix.hhsoftsdkkit.picture.entity.LocalMediaFolder;
import com.zenvirix.hhsoftsdkkit.picture.tools.FolderNameUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the device's media of the chosen mode from MediaStore, grouped by directory; the first
 * folder holds them all.
 */
public class LocalMediaLoader {
    /**
     * The cursor reads these columns by index 0 to 4, so this order must match those reads.
     */
    private static final String[] PROJECTION = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT, MediaStore.MediaColumns.DURATION};
    private final Activity activity;
    private final int chooseMode;
    private final String sortOrder;
    private final int minWidth, minHeight;

    public LocalMediaLoader(Activity activity, int chooseMode, String sortOrder, int minWidth, int minHeight) {
        this.activity = activity;
        this.chooseMode = chooseMode;
        this.sortOrder = sortOrder;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
    }

    /**
     * Queries off the main thread and hands the folders to listener on it.
     */
    public void loadAllMedia(LocalMediaLoadListener listener) {
        // A new thread per call; the result is handed back through the activity's runOnUiThread.
        new Thread(() -> {
            List<LocalMediaFolder> folders = load();
            activity.runOnUiThread(() -> listener.loadComplete(folders));
        }).start();
    }

    /**
     * For ofImage with minWidth 100 and minHeight 0 this gives "(media_type=MEDIA_TYPE_IMAGE AND
     * width>=100 AND height>=0) AND _size>0"; ofAll wraps that in an OR with the video type, so
     * the size limits apply to images only.
     */
    private String selection() {
        String type = MediaStore.Files.FileColumns.MEDIA_TYPE + "=";
        String size = " AND " + MediaStore.MediaColumns.SIZE + ">0";
        if (chooseMode == PictureConfig.ofVideo()) {
            return type + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO + size;
        } else if (chooseMode == PictureConfig.ofAudio()) {
            return type + MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO + size;
        }
        String image = "(" + type + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE + " AND " + MediaStore.MediaColumns.WIDTH
                + ">=" + minWidth + " AND " + MediaStore.MediaColumns.HEIGHT + ">=" + minHeight + ")";
        return (chooseMode == PictureConfig.ofAll() ? "(" + image + " OR " + type + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO + ")" : image) + size;
    }

    private List<LocalMediaFolder> load() {
        List<LocalMedia> all = new ArrayList<>();
        Map<String, LocalMediaFolder> byDir = new LinkedHashMap<>();
        // Try-with-resources closes the cursor; a null cursor just skips the loop.
        try (Cursor cursor = activity.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                PROJECTION, selection(), null, sortOrder)) {
            while (cursor != null && cursor.moveToNext()) {
                LocalMedia media = new LocalMedia();
                media.setPath(cursor.getString(0));
                media.setMimeType(cursor.getString(1));
                media.setWidth(cursor.getInt(2));
                media.setHeight(cursor.getInt(3));
                media.setDuration(cursor.getInt(4));
                media.setMediaType(PictureConfig.getMediaType(media.getMimeType()));
                all.add(media);
                File dir = new File(media.getPath()).getParentFile();
                // A path with no parent falls under the "" key, with an empty folder name.
                String dirPath = dir == null ? "" : dir.getAbsolutePath();
                LocalMediaFolder folder = byDir.get(dirPath);
                if (folder == null) {
                    // The first media seen in a directory becomes its cover.
                    folder = folder(dir == null ? "" : dir.getName(), dirPath, media.getPath());
                    byDir.put(dirPath, folder);
                }
                folder.getImages().add(media);
                folder.setImageCount(folder.getImages().size());
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        List<LocalMediaFolder> folders = new ArrayList<>();
        String name = activity.getString(chooseMode == PictureConfig.ofAudio() ? R.string.picture_all_audio : R.string.picture_camera_roll);
        // Records the all-folder name before the list is returned.
        FolderNameUtils.setAllFolderName(name);
        // With no media at all, not even the all-media folder is returned.
        if (!all.isEmpty()) {
            LocalMediaFolder allFolder = folder(name, "", all.get(0).getPath());
            // The all-media folder shares the all list itself and has an empty folder path.
            allFolder.setImages(all);
            allFolder.setImageCount(all.size());
            folders.add(allFolder);
            folders.addAll(byDir.values());
        }
        return folders;
    }

    private static LocalMediaFolder folder(String name, String path, String firstImagePath) {
        LocalMediaFolder folder = new LocalMediaFolder();
        folder.setName(name);
        folder.setFolderPath(path);
        folder.setFirstImagePath(firstImagePath);
        return folder;
    }

    public interface LocalMediaLoadListener {
        void loadComplete(List<LocalMediaFolder> folders);
    }
}
