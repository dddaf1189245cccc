/*
 * ServiceRequest that POSTs to the given URL and parses the response body as a ProductLayout
 * through JsonUtils. It counts as available only when the mobile shop session is both logged in
 * and has a session.
 */
package talnolor;

import android.content.Context;

import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;

public final class ProductRelationRequest extends ServiceRequest {

    public ProductRelationRequest(Context context, URL url, String contentType) {
        super(context, url, contentType);
    }

    @Override
    public final Object parseResponse(HttpResult response) {
        return JsonUtils.INSTANCE.fromJson(ProductLayout.class, response.body);
    }

    @Override
    public final boolean isAvailable() {
        var session = AppServices.from(context).getMobileShopSession();
        return session.isLoggedIn() && session.hasSession();
    }

    @Override
    public final void configureConnection(HttpURLConnection conn) {
        // A ProtocolException is only logged, so the connection keeps whatever request method it
        // already had.
        try {
            conn.setRequestMethod("POST");
        } catch (ProtocolException e) {
            ChunkedLogger.log("ProductRelationRequest", e.getMessage());
        }
    }
}
