package talnolor;

import de.talnolor.common.R;
import de.talnolor.utils.CurrentPositionResolver;

/**
 * Shows the location permission error dialog unless resolving was cancelled or error dialogs are
 * turned off.
 */
public final class LocationPermissionDialogTask implements Runnable {
    public final CurrentPositionResolver resolver;

    public LocationPermissionDialogTask(CurrentPositionResolver currentPositionResolver) {
        this.resolver = currentPositionResolver;
    }

    @Override
    public final void run() {
        CurrentPositionResolver currentPositionResolver = this.resolver;
        if (!currentPositionResolver.cancelled && currentPositionResolver.showErrorDialog) {
            androidx.appcompat.app.d.a builder = new androidx.appcompat.app.d.a(currentPositionResolver.activity);
            builder.k(R.string.haf_error_current_position_permission_title);
            builder.c(R.string.haf_error_current_position_permission);
            // OK has no handler and only closes the dialog.
            builder.h(R.string.haf_ok, null);
            builder.m();
        }
    }
}
