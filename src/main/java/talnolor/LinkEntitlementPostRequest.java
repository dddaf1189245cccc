/*
 * HTTP request that sends a POST to the given URL and parses the response body as JSON into an
 * ErrorHolder.
 */
package talnolor;

import android.content.Context;

import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;

public final class LinkEntitlementPostRequest extends HttpRequestBase {
    @Override
    public final Object parseResponse(ResponseData responseData) {
        return (ErrorHolder) JsonUtils.fromJson(ErrorHolder.class, responseData.body);
    }

    @Override
    public final void configureConnection(HttpURLConnection httpURLConnection) {
        try {
            httpURLConnection.setRequestMethod("POST");
        } catch (ProtocolException e) {
            // If the method is rejected, the error is only logged and the connection keeps its
            // default GET method.
            ChunkedLogger.log("LinkExternalEntitlmentRequest", e.getMessage());
        }
    }

    @Override
    public final boolean shouldUsePost() {
        return true;
    }

    public LinkEntitlementPostRequest(Context context, URL url, String str) {
        super(context, url, str);
    }
}
