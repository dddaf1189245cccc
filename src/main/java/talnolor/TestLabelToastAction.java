/*
 * Shows a toast naming the clicked test label by its index, for example index 3 gives "TestLabel 3
 * clicked!", then returns the shared void result.
 */
package talnolor;

import android.content.Context;

public final class TestLabelToastAction implements Action {
    public final Context context;
    public final int index;

    public TestLabelToastAction(int index, Context context) {
        this.context = context;
        this.index = index;
    }

    @Override // talnolor.Action
    public Object invoke() {
        Context context = this.context;
        ToastUtils.show(context, "TestLabel " + this.index + " clicked!");
        return VoidResult.INSTANCE;
    }
}
