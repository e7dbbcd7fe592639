package com.aldarex.event;

public class InviteRecordSearchEvent {
    private String value;
    private String key;

    /**
     * Same shape as AddFleetsSearchEvent: the constructor takes the key before the value.
     */
    public InviteRecordSearchEvent(String key, String value) {
        this.key=key;
        this.value=value;
    }

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }
}
