/*
 * Adapts a split pin rule and a context into a predicate over window metrics. test casts its
 * argument to WindowMetrics and returns EmbeddingAdapter.j's answer for the stored rule and
 * context.
 */
package talnolor;

import android.content.Context;
import android.view.WindowMetrics;

import androidx.window.embedding.EmbeddingAdapter;
import androidx.window.embedding.SplitPinRule;
import androidx.window.reflection.Predicate2;

public final class WindowMetricsPredicate implements Predicate2 {
    public final Context context;
    public final SplitPinRule pinRule;

    public WindowMetricsPredicate(Context context, SplitPinRule pinRule) {
        this.pinRule = pinRule;
        this.context = context;
    }

    @Override
    public final boolean test(Object o) {
        return EmbeddingAdapter.j(this.pinRule, this.context, (WindowMetrics) o);
    }
}
