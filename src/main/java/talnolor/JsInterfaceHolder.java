/*
 * Base class exposing two JavaScript-callable methods to a WebView, kept by name through @Keep. By
 * default the height change does nothing and getReconstructionKey returns null.
 */
package talnolor;

import android.webkit.JavascriptInterface;

import de.talnolor.proguard.Keep;

import java.io.Serializable;

public abstract class JsInterfaceHolder implements Serializable {

    @Keep
    @JavascriptInterface
    public void changeWebviewHeight(int height){}

    @Keep
    @JavascriptInterface
    public String getReconstructionKey(){return null;}

}
