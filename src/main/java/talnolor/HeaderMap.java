/*
 * Read-only map from header names to lists of HeaderFactory, whose joined string form is built
 * lazily and kept. buildHeaders asks each factory for its label, joins the non-empty labels with
 * commas and drops any header whose joined value is empty. getHeaders caches that result in a
 * volatile field, using double-checked locking. Equality and hash depend only on the factory map,
 * never on the cache. DefaultHeaders provides a User-Agent entry derived from the http.agent
 * system property.
 */
package talnolor;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class HeaderMap implements Headers {
    public final Map<String, List<HeaderFactory>> headers;

    /**
     * Null until getHeaders first runs; because the field is volatile, a thread that sees it
     * non-null also sees the fully built map.
     */
    public volatile Map<String, String> cachedHeaders;

    public HeaderMap(Map<String, List<HeaderFactory>> headers) {
        // The unmodifiable wrapper is a view and not a copy, so later changes to the caller's map
        // still show through it.
        this.headers = Collections.unmodifiableMap(headers);
    }

    public final HashMap<String, String> buildHeaders() {
        HashMap<String, String> result = new HashMap<>();
        for (Map.Entry<String, List<HeaderFactory>> headerEntry : headers.entrySet()) {
            List<HeaderFactory> factories = headerEntry.getValue();
            StringBuilder sb = new StringBuilder();
            for (int i = 0, size = factories.size(); i < size; i++) {
                HeaderFactory factory = factories.get(i);
                String header = factory.getLabel();
                if (!TextUtils.isEmpty(header)) {
                    sb.append(header);
                    // A comma follows each non-empty label except the one at the last list
                    // position: labels "a" and "b" give "a,b".
                    if (i != factories.size() - 1) {
                        sb.append(',');
                    }
                }
            }
            String value = sb.toString();
            // A header whose labels are all empty is left out of the result entirely.
            if (!TextUtils.isEmpty(value)) {
                result.put(headerEntry.getKey(), value);
            }
        }
        return result;
    }

    public final Map<String, String> getHeaders() {
        // The first check, made without the lock, avoids synchronizing once the cache is set; the
        // second check, inside the lock, stops two threads from both building it.
        if (cachedHeaders == null) {
            synchronized (this) {
                if (cachedHeaders == null) {
                    cachedHeaders = Collections.unmodifiableMap(buildHeaders());
                }
            }
        }
        return cachedHeaders;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof HeaderMap) {
            HeaderMap other = (HeaderMap) o;
            // Only the factory maps are compared, so two instances are equal whether or not either
            // has built its cache.
            return headers.equals(other.headers);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return headers.hashCode();
    }

    @Override
    public final String toString() {
        return "LazyHeaders{" + "headers=" + headers + '}';
    }

    public static final class ValueHeaderFactory implements HeaderFactory {
        public final String value;

        public ValueHeaderFactory(String value) {
            this.value = value;
        }

        @Override
        public final String getLabel() {
            return value;
        }

        @Override
        public final boolean equals(Object o) {
            if (o instanceof ValueHeaderFactory) {
                ValueHeaderFactory other = (ValueHeaderFactory) o;
                // This throws NullPointerException when this factory was created with a null
                // value.
                return value.equals(other.value);
            }
            return false;
        }

        @Override
        public final int hashCode() {
            return value.hashCode();
        }

        @Override
        public final String toString() {
            return "StringHeaderFactory{" + "value='" + value + '\'' + '}';
        }
    }

    public static final class DefaultHeaders {
        /**
         * Built once, when DefaultHeaders is first loaded; the map is empty if http.agent is unset
         * or empty.
         */
        public static final Map<String, List<HeaderFactory>> DEFAULT_HEADERS = getSanitizedDefaultHeaders();

        // Replaces control and non-ASCII characters of the system user agent with '?'
        private static Map<String, List<HeaderFactory>> getSanitizedDefaultHeaders() {
            String userAgent = System.getProperty("http.agent");
            if (!TextUtils.isEmpty(userAgent)) {
                int length = userAgent.length();
                StringBuilder sb = new StringBuilder(userAgent.length());
                for (int i = 0; i < length; i++) {
                    char charAt = userAgent.charAt(i);
                    if ((charAt > '\u001f' || charAt == '\t') && charAt < 127) {
                        sb.append(charAt);
                    } else {
                        sb.append('?');
                    }
                }
                userAgent = sb.toString();
            }

            Map<String, List<HeaderFactory>> temp = new HashMap<>(2);

            if (!TextUtils.isEmpty(userAgent)) {
                temp.put("User-Agent", Collections.<HeaderFactory>singletonList(new ValueHeaderFactory(userAgent)));
            }
            return Collections.unmodifiableMap(temp);
        }

    }
}
