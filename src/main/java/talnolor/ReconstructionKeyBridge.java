/*
 * Exposes a fixed key to WebView JavaScript. getReconstructionKey can be called from script and
 * returns the string given to the constructor.
 */
package talnolor;

import android.webkit.JavascriptInterface;

public final class ReconstructionKeyBridge extends JsInterfaceHolder {
    public final String key;

    public ReconstructionKeyBridge(String str) {
        this.key = str;
    }

    @Override
    @JavascriptInterface
    public String getReconstructionKey() {
        return this.key;
    }
}
