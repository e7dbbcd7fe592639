package com.zenvirix.hhsoftsdkkit.picture.config;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;

import com.zenvirix.hhsoftsdkkit.R;
import com.zenvirix.hhsoftsdkkit.picture.entity.LocalMedia;

import java.io.File;
import java.net.URLConnection;

/**
 * Choose modes (all 0, image 1, video 2, audio 3) and what the selector reads off mime types and
 * files.
 */
public class PictureConfig {
    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    public static int ofAudio() {
        return 3;
    }

    public static String getMimeType(File file) {
        return URLConnection.guessContentTypeFromName(file.getName());
    }

    public static String getImageMimeType(String path) {
        String type = URLConnection.guessContentTypeFromName(path);
        return type != null && type.startsWith("image") ? type : "image/jpeg";
    }

    public static String getVideoMimeType(String path) {
        String type = URLConnection.guessContentTypeFromName(path);
        return type != null && type.startsWith("video") ? type : "video/mp4";
    }

    /**
     * Length in milliseconds of the video or audio at path; 0 when it can't be read.
     */
    public static int getDuration(String path) {
        return getDuration(null, path);
    }

    /**
     * As {@link #getDuration(String)}; with a context, path may also be a content URI.
     */
    public static int getDuration(Context context, String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (context != null) {
                Uri uri = path.startsWith("content") ? Uri.parse(path) : Uri.fromFile(new File(path));
                retriever.setDataSource(context, uri);
            } else {
                retriever.setDataSource(path);
            }
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return TextUtils.isEmpty(duration) ? 0 : Integer.parseInt(duration);
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Both are images, both videos or both audio.
     */
    public static boolean isSameType(String mimeType, String otherMimeType) {
        return !TextUtils.isEmpty(mimeType) && !TextUtils.isEmpty(otherMimeType)
                && getMediaType(mimeType) == getMediaType(otherMimeType);
    }

    /**
     * 1 image, 2 video, 3 audio.
     */
    public static int getMediaType(String mimeType) {
        if (mimeType != null && mimeType.startsWith("video")) {
            return 2;
        }
        return mimeType != null && mimeType.startsWith("audio") ? 3 : 1;
    }

    public static boolean isGif(String mimeType) {
        return "image/gif".equalsIgnoreCase(mimeType);
    }

    /**
     * More than three times as high as wide: shown in the long-image view.
     */
    public static boolean isLongImage(LocalMedia media) {
        return media.getWidth() > 0 && media.getHeight() > 3 * media.getWidth();
    }

    public static String getFileNotFoundTip(Context context, int mediaType) {
        return context.getString(mediaType == 2 ? R.string.picture_video_error
                : mediaType == 3 ? R.string.picture_audio_error : R.string.picture_image_error);
    }
}
