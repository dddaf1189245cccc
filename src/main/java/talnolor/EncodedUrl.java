/*
 * Value object that pairs a numeric keyId with a name. Two instances are equal only when they are
 * of exactly this class and both fields match. toString returns only the name. A static helper
 * percent-encodes strings for URLs.
 */
package talnolor;

import java.net.URLEncoder;

public final class EncodedUrl {
    public static final String LOG_TAG = EncodedUrl.class.getSimpleName();
    public final long keyId;
    public final String name;

    public EncodedUrl(long keyId, String name) {
        this.keyId = keyId;
        this.name = name;
    }

    public static String encodeUrlComponent(String str) {
        try {
            // URLEncoder does form encoding, which turns spaces into "+". Replacing "+" with "%20"
            // gives encoding that also fits paths, so "a b" becomes "a%20b".
            return URLEncoder.encode(str, "UTF-8").replaceAll("\\+", "%20");
        } catch (Exception e) {
            Logger2.Forest forest = Logger2.forest;
            forest.setTag(LOG_TAG);
            forest.logException(e, "Cannot encode %s", str);
            // On any failure the helper logs under LOG_TAG and returns an empty string instead of
            // throwing.
            return "";
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || EncodedUrl.class != obj.getClass()) {
            return false;
        }
        EncodedUrl encodedUrl = (EncodedUrl) obj;
        if (this.keyId != encodedUrl.keyId || !this.name.equals(encodedUrl.name)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long j = this.keyId;
        // The 64-bit keyId is folded to an int by XOR-ing its high and low halves. The result is
        // multiplied by 31 and the name's hash is added.
        return this.name.hashCode() + (((int) (j ^ (j >>> 32))) * 31);
    }

    @Override
    public final String toString() {
        return this.name;
    }

    public EncodedUrl() {
        throw null;
    }
}
