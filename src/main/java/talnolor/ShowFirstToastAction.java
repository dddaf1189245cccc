/*
 * Click callback that shows the toast "First button clicked!" in the captured context and returns
 * Unit.
 */
package talnolor;

import android.content.Context;

public final class ShowFirstToastAction implements NoArgFunction {
    public final Context $context;

    public ShowFirstToastAction(Context context) {
        this.$context = context;
    }

    @Override // talnolor.NoArgFunction
    public final Object invoke() {
        Toasts.show(this.$context, "First button clicked!");
        return Unit.INSTANCE;
    }
}
