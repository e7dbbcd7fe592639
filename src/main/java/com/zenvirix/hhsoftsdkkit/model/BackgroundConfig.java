package com.zenvirix.hhsoftsdkkit.model;

/**
 * Background of the load-state overlay, as a color string such as "#FFFFFF".
 */
public class BackgroundConfig {
    public String backgroundColor;
}
