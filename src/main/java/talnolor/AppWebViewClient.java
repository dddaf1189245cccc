/*
 * Routes WebView navigation and shows load errors. URLs that miss the configured internal
 * prefixes, and, in external-link mode, URLs that don't share baseUrl's path, go to
 * AppUtils.viewUrl. Market, Play Store, mailto and PDF links become VIEW intents, and tel links a
 * DIAL intent. Main-frame load errors post an ErrorPageLoader to the main thread, with an offline
 * message when the device has no connection.
 */
package talnolor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import de.talnolor.common.R;
import de.talnolor.utils.AppUtils;

public class AppWebViewClient extends WebViewClient {
    /**
     * Null or empty means every URL counts as internal in shouldOverrideUrlLoading.
     */
    public final String[] internalUrlPrefixes;
    public final Context context;
    public final String baseUrl;
    /**
     * When true, internal URLs that match baseUrl neither before the query nor before the last
     * slash are handed to viewUrl.
     */
    public final boolean openExternalLinks;

    /**
     * No prefixes, no base URL and external-link mode off, so only the scheme checks in
     * shouldOverrideUrlLoading apply.
     */
    public AppWebViewClient(Context context) {
        this(context, false, null, null);
    }

    /**
     * Loads the error page 10 ms later on the main looper. When the device is offline, the offline
     * string replaces the given text.
     */
    public final void showError(WebView webView, String str) {
        if (!AppUtils.isDeviceOnline(this.context)) {
            str = this.context.getString(R.string.haf_error_device_offline);
        }
        new Handler(Looper.getMainLooper()).postDelayed(new ErrorPageLoader(this, str, webView), 10L);
    }

    /**
     * Legacy callback where str is the error description; it shows the error page for any failing
     * request.
     */
    @Override // android.webkit.WebViewClient
    public void onReceivedError(WebView webView, int i, String str, String str2) {
        showError(webView, str);
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String str, String str2) {
        Pair<String, String> httpAuthCredentials = new Pair<>(null, null);
        if (httpAuthCredentials.first != null && httpAuthCredentials.second != null) {
            httpAuthHandler.proceed(httpAuthCredentials.first, httpAuthCredentials.second);
            return;
        }
        super.onReceivedHttpAuthRequest(webView, httpAuthHandler, str, str2);
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        // URLs outside the configured prefixes are always handed to an external viewer
        boolean matchesPrefix = true;
        // With null or empty prefixes, matchesPrefix stays true.
        if (this.internalUrlPrefixes != null && this.internalUrlPrefixes.length > 0) {
            matchesPrefix = false;
            for (String prefix : this.internalUrlPrefixes) {
                if (str.startsWith(prefix)) {
                    matchesPrefix = true;
                    break;
                }
            }
        }
        boolean z;
        // A true result from viewUrl ends with return true. A false result falls through to the
        // scheme checks below.
        if (!matchesPrefix) {
            z = AppUtils.INSTANCE.viewUrl(this.context, str);
        } else if (this.openExternalLinks) {
            if (this.baseUrl != null) {
                int indexOf = this.baseUrl.indexOf(63);
                int indexOf2 = str.indexOf(63);
                if (indexOf > 0 && indexOf2 > 0 && this.baseUrl.substring(0, indexOf).equals(str.substring(0, indexOf2))) {
                    z = false;
                } else {
                    int lastIndexOf = this.baseUrl.lastIndexOf(47);
                    int lastIndexOf2 = str.lastIndexOf(47);
                    if (lastIndexOf > 0 && lastIndexOf2 > 0 && this.baseUrl.substring(0, lastIndexOf).equals(str.substring(0, lastIndexOf2))) {
                        z = false;
                    } else {
                        z = AppUtils.INSTANCE.viewUrl(this.context, str);
                    }
                }
            } else {
                z = AppUtils.INSTANCE.viewUrl(this.context, str);
            }
        } else {
            // An internal URL outside external-link mode keeps loading in the WebView unless a
            // scheme check below catches it.
            z = false;
        }
        if (z) {
            return true;
        }
        // A market scheme, the play.google.com host, mailto, or a last path segment ending in .pdf
        // each skip the inner block and reach the VIEW intent, so the WebView doesn't load them.
        Uri parse = Uri.parse(str);
        if (!"market".equals(parse.getScheme()) && !"play.google.com".equals(parse.getHost()) && !"mailto".equals(parse.getScheme())) {
            if (parse.getLastPathSegment() == null || !parse.getLastPathSegment().endsWith(".pdf")) {
                // tel links open the dialer only on devices with telephony. Elsewhere, false lets
                // the WebView handle them.
                if ("tel".equals(parse.getScheme()) && this.context.getPackageManager().hasSystemFeature("android.hardware.telephony")) {
                    AppUtils.startActivityIfAvailable(this.context, new Intent("android.intent.action.DIAL", Uri.parse(str)));
                    return true;
                }
                return false;
            }
        }
        AppUtils.startActivityIfAvailable(this.context, new Intent("android.intent.action.VIEW", parse));
        return true;
    }

    public AppWebViewClient(Context context, boolean z, String str, String[] strArr) {
        this.context = context;
        this.openExternalLinks = z;
        this.baseUrl = str;
        this.internalUrlPrefixes = strArr;
    }

    @Override // android.webkit.WebViewClient
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        // Only main-frame failures show the error page, so failed subresources are ignored. A null
        // error or null description passes an empty string.
        if (webResourceRequest.isForMainFrame()) {
            showError(webView, (webResourceError == null || webResourceError.getDescription() == null) ? "" : webResourceError.getDescription().toString());
        }
    }
}
