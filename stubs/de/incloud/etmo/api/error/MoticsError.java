// Stand-in for the etmo (Motics) mobile ticket SDK's de.incloud.etmo.api.error.MoticsError: why an
// operation failed, with a numeric code.
package de.incloud.etmo.api.error;

public enum MoticsError {
    /** The certificate backend can't be reached; this stand-in has none behind it. */
    BACKEND_UNAVAILABLE(1),
    /** The operation needs a certificate, and none is held. */
    NO_CERTIFICATE(2);

    private final int errorCode;

    MoticsError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
