/*
 * Handles a permission result for a web view, and only for request code 1. A denied or empty
 * result shows a long toast with the denied message, and a grant passes the origin on.
 */
package talnolor;

import android.widget.Toast;

public final class PermissionResultHandler implements t8d {
    public final com.reactnativecommunity.webview.d mWebView;
    public final String mDeniedMessage;
    public final String mOrigin;

    public PermissionResultHandler(com.reactnativecommunity.webview.d webView, String origin, String deniedMessage) {
        this.mWebView = webView;
        this.mOrigin = origin;
        this.mDeniedMessage = deniedMessage;
    }

    @Override
    public final boolean onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        // Any other request code returns false and leaves the result unhandled.
        if (i != 1) {
            return false;
        }
        // Only the first grant result is checked: 0 is PackageManager.PERMISSION_GRANTED, and an
        // empty array counts as denied.
        if (iArr.length <= 0 || iArr[0] != 0) {
            String str = this.mDeniedMessage;
            com.reactnativecommunity.webview.d dVar = this.mWebView;
            // A duration of 1 is Toast.LENGTH_LONG.
            Toast.makeText(dVar.a, str, 1).show();
        } else {
            String str2 = this.mOrigin;
            com.reactnativecommunity.webview.d dVar = this.mWebView;
            // The origin is forwarded only while field b is non-null.
            if (dVar.b != null) {
                dVar.b(str2);
            }
        }
        return true;
    }
}
