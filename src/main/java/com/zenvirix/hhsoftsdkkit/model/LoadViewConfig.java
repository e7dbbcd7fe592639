package com.zenvirix.hhsoftsdkkit.model;

/**
 * Style of the top bar (text size in sp, colors as "#RRGGBB") and of the loading dialog
 * (background drawable, message color).
 */
public class LoadViewConfig {
    public int textSize;
    public String textColor;
    public String backgroundColor;
    public int loadingStyle;
    public int loadingBackgroundRes;
    public String themeColor;
}
