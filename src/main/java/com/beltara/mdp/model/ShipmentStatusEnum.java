/*
 * Maps the server's integer shipment states 0, 1 and 2 to constants.
 */
package com.beltara.mdp.model;

/**
 * A shipment's state on the server.
 */
public enum ShipmentStatusEnum {
    CREATED(0), PICKED_UP(1), UNLOADED(2);

    private final int value;

    ShipmentStatusEnum(int value) {
        this.value = value;
    }

    /**
     * Linear search over the constants; any other number, such as 3 or -1, returns null, so
     * callers must check for it.
     */
    public static ShipmentStatusEnum fromValue(int value) {
        for (ShipmentStatusEnum status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        return null;
    }
}
