/*
 * Shows a fixed "Reset pressed!" toast in the stored context on each invocation and returns Unit.
 */
package talnolor;

import android.content.Context;

public final class ResetAction implements NoArgFunction {
    public final Context context;

    public ResetAction(Context context) {
        this.context = context;
    }

    @Override
    public final Object invoke() {
        ToastUtils.showToast(this.context, "Reset pressed!");
        return Unit.INSTANCE;
    }
}
