// Stand-in for the AMap location SDK (com.amap.api): the error of a location fix.
package com.amap.api.location.core;

public class AMapLocException extends Exception {
    /** The code the stand-in reports: no location is known. */
    public static final int ERROR_CODE_FAILURE_LOCATION = 33;
    private final int errorCode;

    public AMapLocException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
