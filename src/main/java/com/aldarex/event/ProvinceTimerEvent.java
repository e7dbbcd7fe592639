package com.aldarex.event;

/**
 * Holds one int action, fixed at construction.
 */
public class ProvinceTimerEvent {

    private int action;

    public ProvinceTimerEvent(int action, long interval) {
        this.action=action;
    }

    public int getAction() {
        return action;
    }
}
