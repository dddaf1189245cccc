/*
 * No-argument callback that shows a "Destructive button clicked" toast with the captured context
 * and returns ghi.a.
 */
package talnolor;

import android.content.Context;

public final class DestructiveButtonAction implements NoArgFunction {

    public final Context context;

    public DestructiveButtonAction(Context context) {
        this.context = context;
    }

    @Override
    public final Object invoke() {
        ToastUtils.show(context, "Destructive button clicked");
        return ghi.a;
    }

}
