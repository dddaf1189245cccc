/*
 * Callback that shows a "Main button clicked!" toast in the given context and returns Unit.
 */
package talnolor;

import android.content.Context;

public final class MainButtonClickAction implements NoArgFunction {
    public final Context $context;

    public MainButtonClickAction(Context context) {
        this.$context = context;
    }

    @Override
    public final Object invoke() {
        ToastUtils.show(this.$context, "Main button clicked!");
        return Unit.INSTANCE;
    }
}
