package de.rendavia.mticket;

import android.net.Uri;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import de.tickeos.mobile.android.R;

import talnolor.FragmentRouter;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public final class BrowserRedirectHandler {
    public static final String EXTRA_REQUESTS = (BrowserRedirectHandler.class.getName() + ".REQUESTS");
    public static final String EXTRA_REQUEST_CODE = (BrowserRedirectHandler.class.getName() + ".REQUEST_CODE");
    public static int nextRequestCode = 0;
    public final FragmentRouter callback;
    public final String host;
    public final String packageName;
    public final HashMap<String, PendingRequest> pendingRequests = new HashMap();
    public final String scheme;

    public static final class PendingRequest {
        public final Parcelable data;
        /**
         * Held weakly so a pending request does not keep its fragment alive; get() can return null
         * once the fragment has been collected.
         */
        public final WeakReference<Fragment> fragmentRef;

        public PendingRequest(Fragment fragment, Parcelable parcelable) {
            this.fragmentRef = new WeakReference<>(fragment);
            this.data = parcelable;
        }
    }

    /**
     * Non-static inner class, so each pair also keeps a reference to the handler that created it.
     */
    public final class UriPair {
        public final Uri cancelUri;
        public final Uri successUri;

        public UriPair(Uri uri, Uri uri2) {
            this.successUri = uri;
            this.cancelUri = uri2;
        }
    }

    /**
     * Scheme and host must come from the same resources that parseRequestId later compares
     * against, or built URIs would not be recognised.
     */
    public BrowserRedirectHandler(TickeosActivity tickeosActivity, FragmentRouter router) {
        this.callback = router;
        this.scheme = tickeosActivity.getString(R.string.eos_ms_browser_uri_scheme);
        this.host = tickeosActivity.getString(R.string.eos_ms_browser_uri_host);
        this.packageName = tickeosActivity.getPackageName();
    }

    /**
     * With package "p", buildUri("cancel", "7") gives the path "p/7/cancel". A requestId
     * containing "/" would produce extra segments, and parseRequestId would then reject the URI.
     */
    public final Uri buildUri(String result, String requestId) {
        StringBuilder sb = new StringBuilder();
        sb.append(this.packageName).append("/").append(requestId).append("/");
        sb.append(result);
        return new Uri.Builder().scheme(this.scheme).authority(this.host).path(sb.toString()).build();
    }

    public final String parseRequestId(Uri uri) {
        if (!this.scheme.equals(uri.getScheme())) {
            return null;
        }
        if (!this.host.equals(uri.getHost())) {
            return null;
        }
        List<String> pathSegments = uri.getPathSegments();
        // Exactly three segments are required, so a URI with a trailing extra segment or a missing
        // result is rejected.
        if (pathSegments == null || pathSegments.size() != 3) {
            return null;
        }
        String packageSegment = pathSegments.get(0);
        String requestId = pathSegments.get(1);
        String result = pathSegments.get(2);
        if (this.packageName.equals(packageSegment)) {
            // Any result other than the two known words yields null, even when the package and id
            // match.
            return ("success".equals(result) || "cancel".equals(result)) ? requestId : null;
        }
        return null;
    }
}
