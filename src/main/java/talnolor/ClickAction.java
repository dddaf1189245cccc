/*
 * Callback that shows a toast whose text depends on a kind code given at construction.
 */
package talnolor;

import android.content.Context;

public final class ClickAction implements NoArgFunction {

    public final int $kind;
    public final Context $context;

    public ClickAction(int i, Context context) {
        this.$kind = i;
        this.$context = context;
    }

    @Override
    public final Object invoke() {
        // Kind 0 shows "Button clicked"; every other kind shows the same text with an exclamation
        // mark.
        switch (this.$kind) {
            case 0:
                ToastUtils.show(this.$context, "Button clicked");
                return Unit.INSTANCE;
            default:
                ToastUtils.show(this.$context, "Button clicked!");
                return Unit.INSTANCE;
        }
    }
}
