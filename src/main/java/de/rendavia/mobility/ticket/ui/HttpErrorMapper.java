/*
 * Error handler whose onFailure always yields null and whose getRetryCount always reports 400.
 */
package de.rendavia.mobility.ticket.ui;

import talnolor.ErrorHandler;

public final class HttpErrorMapper implements ErrorHandler {
    @Override
    public final Object onFailure(Throwable th) {
        return null;
    }

    @Override
    public final int getRetryCount() {
        return 400;
    }
}
