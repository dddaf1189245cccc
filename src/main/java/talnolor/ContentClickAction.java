/*
 * Click action that shows a "Content pressed!" toast through the captured context and returns
 * Unit.
 */
package talnolor;

import android.content.Context;

public final class ContentClickAction implements Function0 {

    public final Context context;

    public ContentClickAction(Context context) {
        this.context = context;
    }

    @Override
    public final Object invoke() {
        ToastUtils.show(this.context, "Content pressed!");
        return Unit.INSTANCE;
    }
}
