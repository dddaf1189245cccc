/*
 * Receives a value from an Android WebView callback, casts it to Boolean and reads the shared
 * WebCallbackOwner instance.
 */
package talnolor;

import android.webkit.ValueCallback;

public final class BooleanValueCallback implements ValueCallback {
    @Override
    public final void onReceiveValue(Object bool) {
        Boolean bool2 = (Boolean) bool;
        WebCallbackOwner owner = WebCallbackOwner.INSTANCE;
    }
}
