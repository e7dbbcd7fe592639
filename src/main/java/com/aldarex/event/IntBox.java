package com.aldarex.event;

/**
 * Holds one int count, fixed at construction.
 */
public class IntBox {

    private int count;

    public IntBox(int i, long code) {
        this.count=i;
    }

    public int getCount() {
        return count;
    }
}
