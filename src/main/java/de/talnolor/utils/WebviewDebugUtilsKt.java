package de.talnolor.utils;

/**
 * Has no effect: WebView debugging is not enabled by this method.
 */
public final class WebviewDebugUtilsKt {

    /**
     * Kept as a no-op so callers need no change.
     */
    public static final void enableWebviewDebugging() {
    }
}
