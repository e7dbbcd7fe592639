/*
 * Holds a drawable resource id and a hint text for one load state, set once by the constructor and
 * only read afterwards.
 */
package com.zenvirix.hhsoftsdkkit.model;

/**
 * Icon and hint shown for one load state.
 */
public class StatusStyle {
    private final int drawableResId;
    private final String hint;

    public StatusStyle(int drawableResId, String hint) {
        this.drawableResId = drawableResId;
        this.hint = hint;
    }

    public int getDrawableResId() {
        return drawableResId;
    }

    public String getHint() {
        return hint;
    }
}
