/*
 * A no-argument action that shows a fixed toast text through ToastUtils with the Context stored at
 * construction, then returns Unit.
 */
package talnolor;

import android.content.Context;

public final class ShowToastAction implements NoArgFunction {
    public final Context context;
    public ShowToastAction(Context context) {
        this.context = context;
    }

    @Override
    public final Object invoke() {
        CharSequence inst = "FormInput as Button clicked!";
        ToastUtils.show(this.context, (CharSequence) inst);
        return UnitValue.INSTANCE;
    }
}
