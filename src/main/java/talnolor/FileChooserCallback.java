/*
 * Delivers a picked Uri to the client's pending WebView value callback, wrapped as an array.
 */
package talnolor;

import android.net.Uri;
import android.webkit.ValueCallback;

public final class FileChooserCallback implements ResultCallback {
    public final FileChooserClient client;

    public FileChooserCallback(FileChooserClient client) {
        this.client = client;
    }

    @Override
    public final void onResult(Object obj) {
        Uri uri = (Uri) obj;
        ValueCallback valueCallback = this.client.callback;
        // If the client holds no callback, the result is dropped; the callback is not cleared here
        // after use.
        if (valueCallback != null) {
            // A non-null Uri becomes a one-element array, while a null result is passed on as
            // null.
            valueCallback.onReceiveValue(uri != null ? new Uri[]{uri} : null);
        }
    }
}
