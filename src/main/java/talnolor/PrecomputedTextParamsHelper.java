package talnolor;

import android.text.PrecomputedText;

/**
 * Calls build on a PrecomputedText.Params.Builder and discards the resulting Params.
 */
public final class PrecomputedTextParamsHelper {
    public static void build(PrecomputedText.Params.Builder builder) {
        builder.build();
    }
}
