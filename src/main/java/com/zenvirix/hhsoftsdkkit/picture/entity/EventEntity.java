package com.zenvirix.hhsoftsdkkit.picture.entity;

import java.util.List;

/**
 * What the preview tells the selector: 2771 a finished selection, 2774 a changed selection and
 * the cell to redraw.
 */
public class EventEntity {
    public int code;
    public int position;
    public List<LocalMedia> medias;

    public EventEntity(int code, int position, List<LocalMedia> medias) {
        this.code = code;
        this.position = position;
        this.medias = medias;
    }
}
