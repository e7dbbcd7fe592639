/*
 * Carries one system message from the list call as plain strings, and the creation time is not
 * parsed. Only the read flag has a setter, so it is the one field that can change after the
 * message is filled.
 */
package com.aldarex.model;

// 系统消息 (msg/list); isRead 为 "1" 已读 / "0" 未读
public class SystemInfo {

    private String id;
    private String code;
    private String msgTitle;
    private String msgContent;
    private String createTime;
    private String isRead;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }
}
