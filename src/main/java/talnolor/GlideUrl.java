/*
 * Cache key for a URL plus headers, built from either a URL object or a non-empty string. The key
 * string is either the given string or the URL's text, and it drives equality, hashing, toString
 * and the digest bytes. toUrl percent-encodes that text lazily and parses it once, caching both
 * the encoded text and the parsed URL.
 */
package talnolor;

import android.net.Uri;
import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;

public final class GlideUrl implements CacheKey {
    public final HeaderMap headers;
    /**
     * Zero means the hash is not yet computed, so a hash that really comes out as 0 is recomputed
     * on every call.
     */
    public int hashCodeCache;
    public final URL url;
    /**
     * Volatile so the lazily built bytes become visible to other threads. Two threads may both
     * build them, which gives identical bytes.
     */
    public volatile byte[] cacheKeyBytes;
    public String safeUrl;
    public final String stringUrl;
    public URL parsedUrl;

    public GlideUrl(URL url) {
        HeaderMap headerMap = HeaderDefaults.DEFAULT;
        Checks.checkNotNull(url, "Argument must not be null");
        this.url = url;
        this.stringUrl = null;
        Checks.checkNotNull(headerMap, "Argument must not be null");
        this.headers = headerMap;
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        if (this.cacheKeyBytes == null) {
            this.cacheKeyBytes = getCacheKey().getBytes(CacheKey.CHARSET);
        }
        messageDigest.update(this.cacheKeyBytes);
    }

    public final String getCacheKey() {
        String str = this.stringUrl;
        if (str != null) {
            return str;
        }
        URL url = this.url;
        Checks.checkNotNull(url, "Argument must not be null");
        return url.toString();
    }

    public final URL toUrl() throws MalformedURLException {
        if (this.parsedUrl == null) {
            if (TextUtils.isEmpty(this.safeUrl)) {
                String str = this.stringUrl;
                if (TextUtils.isEmpty(str)) {
                    URL url = this.url;
                    Checks.checkNotNull(url, "Argument must not be null");
                    str = url.toString();
                }
                // Characters in the allowed set, '%' included, are kept as they are, so sequences
                // that are already escaped are not escaped again. Example: a space becomes %20.
                this.safeUrl = Uri.encode(str, "@#&=*+-_.,:!?()/~'%;$");
            }
            this.parsedUrl = new URL(this.safeUrl);
        }
        return this.parsedUrl;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof GlideUrl)) {
            return false;
        }
        GlideUrl glideUrl = (GlideUrl) obj;
        // Keys are equal only when both the key string and the headers match, so the same URL with
        // different headers is a different key.
        if (!getCacheKey().equals(glideUrl.getCacheKey()) || !this.headers.equals(glideUrl.headers)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        if (this.hashCodeCache == 0) {
            int hashCode = getCacheKey().hashCode();
            this.hashCodeCache = (hashCode * 31) + this.headers.headers.hashCode();
        }
        return this.hashCodeCache;
    }

    @Override
    public final String toString() {
        return getCacheKey();
    }

    public GlideUrl(String str) {
        HeaderMap headerMap = HeaderDefaults.DEFAULT;
        this.url = null;
        if (!TextUtils.isEmpty(str)) {
            this.stringUrl = str;
            Checks.checkNotNull(headerMap, "Argument must not be null");
            this.headers = headerMap;
            return;
        }
        throw new IllegalArgumentException("Must not be null or empty");
    }
}
