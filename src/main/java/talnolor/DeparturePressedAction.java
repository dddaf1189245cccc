/*
 * Click action that shows a fixed toast on the stored context and returns Unit; it keeps that
 * Context as long as the action lives.
 */
package talnolor;

import android.content.Context;

public final class DeparturePressedAction implements NoArgFunction {
    public final Context context;

    public DeparturePressedAction(Context context) {
        this.context = context;
    }

    @Override
    public final Object invoke() {
        ToastUtils.show(this.context, "ListItemDeparture pressed!");
        return Unit.INSTANCE;
    }
}
