/*
 * No-argument function whose behaviour is chosen by kind. Kind 0 runs the wrapped NoArgFunction
 * and returns Unit; any other kind treats target as a ResponseLogFragment and returns its
 * response-log TextView.
 */
package talnolor;

import android.widget.TextView;

public final class DelegatingInvoker2 implements NoArgFunction {
    public final int kind;
    public final Object target;

    public DelegatingInvoker2(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ((NoArgFunction) target).invoke();
                return Unit.INSTANCE;
            default:
                ResponseLogFragment responseLogFragment = (ResponseLogFragment) target;
                // requireView throws if the fragment has no view yet, so this branch may run only
                // once the view exists.
                return (TextView) responseLogFragment.requireView().findViewById(de.talnolor.android.R.id.text_log_response);
        }
    }
}
