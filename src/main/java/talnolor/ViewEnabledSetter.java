/*
 * Sets a view's enabled flag to the opposite of each Boolean it receives.
 */
package talnolor;

import android.view.View;

public final class ViewEnabledSetter implements UnaryFunction {

    public final View view;

    public ViewEnabledSetter(View view) {
        this.view = view;
    }

    @Override
    public final Object invoke(Object value) {
        Boolean enabled = (Boolean) value;
        // Null leaves the view as it is: true disables, false enables.
        if (enabled != null) {
            this.view.setEnabled(!enabled.booleanValue());
        }
        return Unit.INSTANCE;
    }
}
