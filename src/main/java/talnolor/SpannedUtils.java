/*
 * Tests whether a Spanned holds any span of the given type: the next transition found from -1
 * falls before the end only when such a span exists.
 */
package talnolor;

import android.text.Spanned;

public final class SpannedUtils {
    public static final boolean hasSpan(Spanned spanned, Class<?> cls) {
        return spanned.nextSpanTransition(-1, spanned.length(), cls) != spanned.length();
    }
}
