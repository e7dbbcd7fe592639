package com.zenvirix.hhsoftsdkkit.picture.tools;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.zenvirix.hhsoftsdkkit.picture.config.PictureConfig;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Where the camera writes a capture, and where the capture's copy in the album goes.
 */
public class CaptureFileUtils {
    /**
     * A new file in outputDir (the app's own pictures, movies or music folder when empty), named
     * outputName or after the time, with suffix or the type's own suffix.
     */
    public static File createFile(Context context, int type, String outputDir, String suffix, String outputName) {
        String dirType = type == PictureConfig.ofVideo() ? Environment.DIRECTORY_MOVIES
                : type == PictureConfig.ofAudio() ? Environment.DIRECTORY_MUSIC : Environment.DIRECTORY_PICTURES;
        File dir = TextUtils.isEmpty(outputDir) ? context.getExternalFilesDir(dirType) : new File(outputDir);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        if (TextUtils.isEmpty(suffix)) {
            suffix = type == PictureConfig.ofVideo() ? ".mp4" : type == PictureConfig.ofAudio() ? ".mp3" : ".jpg";
        }
        String name = TextUtils.isEmpty(outputName)
                ? (type == PictureConfig.ofVideo() ? "VID_" : "IMG_") + new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US).format(new Date())
                : outputName;
        return new File(dir, name + suffix);
    }

    /**
     * The path the capture at path gets in the device's camera album (DCIM/Camera).
     */
    public static String buildAlbumPath(String path) {
        File album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        return new File(album, new File(path).getName()).getAbsolutePath();
    }
}
