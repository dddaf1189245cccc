/*
 * Holds the semantics key for a magnifier position in root and reports magnifier support, true
 * only from API level 28.
 */
package talnolor;

import android.os.Build;

public final class MagnifierSupport {

    public static final SemanticsPropertyKey<NoArgFunction<ZeroChecker>> magnifierPositionKey = new SemanticsPropertyKey<>("MagnifierPositionInRoot");

    public static boolean supportsMagnifier() {
        int i = Build.VERSION.SDK_INT;
        return i >= 28;
    }
}
