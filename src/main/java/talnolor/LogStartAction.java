/*
 * No-argument action that shows a Start! toast in the stored context and returns Unit.
 */
package talnolor;

import android.content.Context;

public final class LogStartAction implements NoArgFunction {
    public final Context context;

    public LogStartAction(Context context) {
        this.context = context;
    }

    @Override
    public final Object invoke() {
        ToastUtils.show(context, "Start!");
        return Unit.INSTANCE;
    }
}
