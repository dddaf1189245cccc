/*
 * Creates a new, unconfigured Android LineBreakConfig builder on each call.
 */
package talnolor;

import android.graphics.text.LineBreakConfig;

public final class LineBreakConfigFactory {
    public static LineBreakConfig.Builder newBuilder() {
        return new LineBreakConfig.Builder();
    }
}
