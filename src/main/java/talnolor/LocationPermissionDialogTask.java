/*
 * Runnable that shows a dialog about the position permission error, with a title, a message and an
 * OK button that only closes it. The dialog appears only while the resolver is not cancelled and
 * asks for error dialogs.
 */
package talnolor;

import androidx.appcompat.app.AlertDialog;

import de.talnolor.common.R;
import de.talnolor.utils.CurrentPositionResolver;

public final class LocationPermissionDialogTask implements Runnable {
    public final CurrentPositionResolver resolver;

    public LocationPermissionDialogTask(CurrentPositionResolver currentPositionResolver) {
        this.resolver = currentPositionResolver;
    }

    @Override
    public final void run() {
        CurrentPositionResolver currentPositionResolver = this.resolver;
        if (!currentPositionResolver.cancelled && currentPositionResolver.showErrorDialog) {
            // The dialog is tied to the resolver's activity, so it must be run on that activity's
            // UI thread.
            AlertDialog.Builder builder = new AlertDialog.Builder(currentPositionResolver.activity);
            builder.setTitle(R.string.haf_error_current_position_permission_title);
            builder.setMessage(R.string.haf_error_current_position_permission);
            builder.setPositiveButton(R.string.haf_ok, null);
            builder.show();
        }
    }
}
