/*
 * Exposes ALIGN_NORMAL as the shared default text alignment, set once at class initialization.
 */
package talnolor;

import android.text.Layout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;

public final class TextLayoutDefaults {
    public static final Layout.Alignment defaultAlignment;

    static {
        TextDirectionHeuristic first = TextDirectionHeuristics.FIRSTSTRONG_LTR;
        defaultAlignment = Layout.Alignment.ALIGN_NORMAL;
    }
}
