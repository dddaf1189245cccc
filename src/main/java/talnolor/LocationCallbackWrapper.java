/*
 * Adapts a one-argument callback so each call goes through
 * NextgenVouchersViewModel.invokeLocationCallback with the argument cast to Location.
 */
package talnolor;

import android.location.Location;

import com.siemens.sdk.flow.loyalty.presentation.nextgen.main.NextgenVouchersViewModel;

public final class LocationCallbackWrapper implements UnaryFunction {

    public final UnaryFunction callback;

    public LocationCallbackWrapper(final UnaryFunction callback) {
        this.callback = callback;
    }

    @Override
    public final Object invoke(final Object o) {
        // A null argument passes the cast; any other non-Location value throws ClassCastException.
        return NextgenVouchersViewModel.invokeLocationCallback(this.callback, (Location)o);
    }
}
