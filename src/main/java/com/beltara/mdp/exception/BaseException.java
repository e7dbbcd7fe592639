package com.beltara.mdp.exception;

/**
 * An SDK failure that carries the error code reported to the listener.
 */
public class BaseException extends Exception {
    private final String errorCode;

    public BaseException(String errorCode) {
        super(errorCode);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
