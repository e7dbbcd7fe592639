package com.beltara.mdp.model;

import lombok.Data;

/**
 * The credentials the app registers a driver with: the enterprise's integration identity and key,
 * the enterprise code and the driver's identity card number.
 */
@Data
public class Identity {
    private String enterpriseCode;
    private String appIdentity;
    private String appKey;
    private String driverIdentity;
}
