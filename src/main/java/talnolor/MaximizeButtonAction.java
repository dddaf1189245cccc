/*
 * A no-argument action chosen by kind. Kind 0 sets the held MutableState to true. Any other kind
 * shows a toast using the held Context. The held object must match the type its kind expects, or
 * the cast fails.
 */
package talnolor;

import android.content.Context;

public final class MaximizeButtonAction implements NoArgFunction {
    public final int kind;
    public final Object object;

    public MaximizeButtonAction(int i, Object obj) {
        this.kind = i;
        this.object = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Boolean bool = Boolean.TRUE;
                ((MutableState) this.object).setValue(bool);
                Unit unit = Unit.INSTANCE;
                return unit;
            default:
                ToastUtils.showToast((Context) this.object, "Maximize Button clicked!");
                Unit unit2 = Unit.INSTANCE;
                return unit2;
        }
    }
}
