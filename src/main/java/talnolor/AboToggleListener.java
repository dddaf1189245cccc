/*
 * Click callback that takes the current Boolean, stores its negation in the activity's
 * isVisibleState, and returns Unit. Passing a null value fails when it is unboxed.
 */
package talnolor;

import de.talnolor.dbabo.AboActivity;

public final class AboToggleListener implements UnaryFunction {
    public final AboActivity activity;

    public AboToggleListener(AboActivity aboActivity) {
        this.activity = aboActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        this.activity.isVisibleState.setValue(Boolean.valueOf(!((Boolean) obj).booleanValue()));
        return Unit.a;
    }
}
