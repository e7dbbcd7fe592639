/*
 * Holds a key and a value string, both set once by the constructor (key first) and only read
 * afterward.
 */
package com.aldarex.event;

public class AddFleetsSearchEvent {
    private String value;
    private String key;

    public AddFleetsSearchEvent(String key, String value) {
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
