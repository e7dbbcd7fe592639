package com.zenvirix.hhsoftsdkkit.picture.cache;

import com.zenvirix.hhsoftsdkkit.picture.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the full grid list to the preview, which would be too large for an Intent.
 */
public class PicturePreviewCache {
    private static final PicturePreviewCache INSTANCE = new PicturePreviewCache();
    private List<LocalMedia> cache = new ArrayList<>();

    public static PicturePreviewCache getInstance() {
        return INSTANCE;
    }

    public void setCache(List<LocalMedia> medias) {
        cache = medias != null ? medias : new ArrayList<>();
    }

    public List<LocalMedia> getCache() {
        return cache;
    }

    public void clear() {
        cache = new ArrayList<>();
    }
}
