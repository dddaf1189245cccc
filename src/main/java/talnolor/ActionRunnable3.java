/*
 * Runs one of three actions chosen by kind: 0 shows a fixed toast through the Context payload, 1
 * hides a BaseComposeFragment by setting its visibleState to false, and any other kind invokes a
 * wrapped NoArgFunction; each path returns ghi.a.
 */
package talnolor;

import android.content.Context;

public final class ActionRunnable3 implements NoArgFunction {
    public final int kind;
    public final Object payload;

    public ActionRunnable3(int kind, Object payload) {
        super();
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke(){

        switch (kind){
            case 0:

                Context context = (Context)payload;
                ToastUtils.show(context, "Button pressed!");
                return ghi.a;

            case 1:
                ((BaseComposeFragment)payload).visibleState.setValue(false);
                return ghi.a;

            // Every kind other than 0 or 1 lands here, so the payload must then be a NoArgFunction
            // or the cast throws ClassCastException.
            default:
                ((NoArgFunction)payload).invoke();
                return ghi.a;

        }

    }
}
