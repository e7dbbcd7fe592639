package com.zenvirix.hhsoftsdkkit.picture.entity;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * One image, video or audio file of the device, as the selector lists, picks and returns it.
 */
@Getter
@Setter
public class LocalMedia implements Serializable {
    private String path;
    private String compressPath;
    private String cutPath;
    private String mimeType;
    private int duration;
    private int mediaType;
    private int width;
    private int height;
    /** 1-based order in which it was picked. */
    private int num;
    private boolean compressed;
    private boolean cut;
    /** Adapter position at its last bind in the grid. */
    public int position;
}
