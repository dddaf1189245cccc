/*
 * No-argument action that shows a "Map clicked!" toast with the stored context and returns ghi.a.
 */
package talnolor;

import android.content.Context;

public final class MapClickAction implements r36 {
    public final Context context;

    public MapClickAction(Context context) {
        this.context = context;
    }

    @Override
    public final Object invoke() {
        ToastUtils.show(this.context, "Map clicked!");
        return ghi.a;
    }
}
