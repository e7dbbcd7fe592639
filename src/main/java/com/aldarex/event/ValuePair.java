package com.aldarex.event;

public class ValuePair {
    private String value;
    private String key;

    /**
     * Same shape as StringPair: the constructor takes the key before the value.
     */
    public ValuePair(String key, String value) {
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
