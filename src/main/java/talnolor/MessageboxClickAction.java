/*
 * Click callback that shows a fixed toast saying the message box was clicked, then returns Unit.
 */
package talnolor;

import android.content.Context;

public final class MessageboxClickAction implements NoArgFunction {
    public final Context context;

    public MessageboxClickAction(Context context) {
        this.context = context;
    }

    @Override
    public final Object invoke() {
        ToastUtils.showToast(this.context, "Messagebox clicked!");

        return Unit.INSTANCE;
    }
}
