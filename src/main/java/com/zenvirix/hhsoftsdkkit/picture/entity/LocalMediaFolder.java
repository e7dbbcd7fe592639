package com.zenvirix.hhsoftsdkkit.picture.entity;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * A directory of media, with its first image as cover.
 */
@Getter
@Setter
public class LocalMediaFolder {
    private String name;
    private String folderPath;
    private String firstImagePath;
    private int imageCount;
    private boolean checked;
    private List<LocalMedia> images = new ArrayList<>();
}
