/*
 * Storage helpers that report by boolean instead of throwing. They cover directory creation,
 * existence checks for paths and content Uris, and a stream-to-file copy with progress callbacks.
 */
package com.zenvirix.hhsoftsdkkit.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.zenvirix.hhsoftsdkkit.proxy.SaveCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class HHSoftFileUtils {
    public static boolean createDir(String path) {
        File dir = new File(path);
        // True when the directory already exists or mkdirs created it along with any missing
        // parents. False when a file occupies the path or creation fails.
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean hasExternalStorage() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isFileExists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean isUriFileExists(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // Opening the stream is the existence check. Any exception, such as a missing file or
            // a SecurityException, counts as absent, and try-with-resources closes the stream.
            return in != null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Copies the stream to path, reporting progress in percent of length (when length is known).
     * Returns false when it fails; the caller reports the result.
     */
    public static boolean saveStream(InputStream in, String path, long length, SaveCallback callback) {
        File file = new File(path);
        // A bare file name has no parent, so no directory is created for it.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        // The caller's stream is listed as a resource, so it is closed on success and on failure.
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            long done = 0;
            int read;
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                if (callback != null && length > 0) {
                    // Multiplying before dividing keeps integer precision: 4096 of 8192 bytes
                    // gives 50. If length is smaller than the real stream, the reported value
                    // exceeds 100.
                    callback.onProgress((int) (done * 100 / length));
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
