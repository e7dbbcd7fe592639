package com.beltara.mdp.exception;

/**
 * No token is stored for the enterprise: the driver must register first.
 */
public class UnauthorizedException extends BaseException {
    public UnauthorizedException() {
        super("SS000001");
    }
}
