package com.ironsource.mediationsdk.logger;

/** Stand-in for the IronSource ad SDK's error report. */
public class IronSourceError {
    public static final int ERROR_CODE_NO_KEY = 1;
    public static final int ERROR_CODE_NO_AD = 2;
    private final int code;
    private final String message;

    public IronSourceError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
