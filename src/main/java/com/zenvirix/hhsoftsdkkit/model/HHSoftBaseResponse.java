package com.zenvirix.hhsoftsdkkit.model;

/**
 * A server reply: local code, message, raw data text and the parsed object.
 */
public class HHSoftBaseResponse {
    public int code;
    public String msg;
    public String result;
    public Object object;
}
