/*
 * Handler keyed by one fixed string, which serves as its name, text form, equality and hash; it
 * always reports itself as not enabled.
 */
package talnolor;

import android.net.Uri;

public final class StringUriMatcher implements DeepLinkHandler {
    public final String value;

    public StringUriMatcher(String str) {
        // Throws NullPointerException for a null string.
        str.getClass();
        this.value = str;
    }

    @Override
    public final String getName() {
        return this.value;
    }

    @Override
    public final boolean canHandle(Uri uri) {
        return this.value.contains(uri.toString());
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof StringUriMatcher) {
            return this.value.equals(((StringUriMatcher) obj).value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
