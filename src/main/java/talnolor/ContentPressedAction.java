/*
 * Callback that shows a "Content pressed!" toast with the captured Context on each call and
 * returns Unit.
 */
package talnolor;

import android.content.Context;

public final class ContentPressedAction implements NoArgFunction {
    public final Context context;

    public ContentPressedAction(Context context) {
        this.context = context;
    }

    @Override
    public final Object invoke() {
        ToastUtils.show(context, "Content pressed!");
        return Unit.INSTANCE;
    }
}
