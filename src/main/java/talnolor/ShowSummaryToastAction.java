/*
 * Click callback that shows the toast "ConnectionSummary clicked!" in the captured context and
 * returns Unit.
 */
package talnolor;

import android.content.Context;

public final class ShowSummaryToastAction implements NoArgFunction {
    public final Context $context;

    public ShowSummaryToastAction(Context context) {
        this.$context = context;
    }

    @Override // talnolor.NoArgFunction
    public final Object invoke() {
        Toasts.show(this.$context, "ConnectionSummary clicked!");
        return Unit.INSTANCE;
    }
}
