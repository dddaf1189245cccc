package talnolor;

import androidx.appcompat.app.AlertDialog;

import de.talnolor.common.R;
import de.talnolor.utils.CurrentPositionResolver;

/**
 * Tells that the current position could not be found in time, unless resolving was cancelled or
 * error dialogs are turned off.
 */
public final class TimeoutDialogRunnable implements Runnable {
    public final CurrentPositionResolver resolver;

    public TimeoutDialogRunnable(CurrentPositionResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public final void run() {
        CurrentPositionResolver resolver = this.resolver;
        if (!resolver.cancelled && resolver.showErrorDialog) {
            AlertDialog.Builder builder = new AlertDialog.Builder(resolver.activity);
            builder.setTitle(R.string.haf_current_position);
            builder.setMessage(R.string.haf_error_current_position_timeout);
            builder.setPositiveButton(R.string.haf_ok, null);
            builder.show();
        }
    }
}
