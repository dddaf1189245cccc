/*
 * HTTP request that asks a host for JSON data about a location's coordinates and parses the reply
 * into a list, falling back to an empty list when parsing fails.
 */
package talnolor;

import android.content.Context;
import android.location.Location;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * HTTP request for the given coordinates whose JSON response is parsed into a list.
 */
public final class LocationRequest2 extends BaseHttpRequest {

    public LocationRequest2(Context context, URL url) {
        super(context, url);
    }

    public static LocationRequest2 create(Context context, String host, Location location) throws MalformedURLException {
        // Locale.US fixes '.' as the decimal point whatever the device locale; up to 10 fraction
        // digits are kept and trailing zeros dropped, so 52.5 formats as "52.5" and -13.0 as
        // "-13".
        final NumberFormat nf = NumberFormat.getInstance(Locale.US);
        nf.setMinimumFractionDigits(0);
        nf.setMaximumFractionDigits(10);
        nf.setMinimumIntegerDigits(1);

        // Produces host?format=json&lat=...&lon=..., so host must carry no query string of its
        // own.
        StringBuilder sb = new StringBuilder(host);
        sb.append("?format=json");
        try {
            sb.append("&lat=").append(URLEncoder.encode(nf.format(location.getLatitude()), "UTF-8"));
            sb.append("&lon=").append(URLEncoder.encode(nf.format(location.getLongitude()), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return new LocationRequest2(context, new URL(sb.toString()));
    }

    @Override
    public final boolean isEnabled() {return true;}

    @Override
    public final Object createResponseObject(HttpResult response)
    {
        try {
            Type t = new LocationListTypeToken().getType();
            // Any exception during parsing is logged under the BaseHttpRequest tag, and an empty
            // list is returned instead.
            return (List) JsonUtils.fromJson(response.body, t);
        } catch (Exception ex) {
            ChunkedLogger.log("BaseHttpRequest", "createResponseObject failed: " + ex.getMessage());
        }
        return new ArrayList<>();
    }
}
