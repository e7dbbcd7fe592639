package com.zenvirix.hhsoftsdkkit.utils.compress;

/**
 * Chooses the images that are compressed; by default all of them.
 */
public interface CompressFilter {
    default boolean apply(String path) {
        return true;
    }
}
