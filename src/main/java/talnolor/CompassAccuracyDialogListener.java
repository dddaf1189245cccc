/*
 * Reacts to compass accuracy changes by showing a single low-accuracy alert while the map follow
 * controller is animating. After the dialog is shown, the controller's animating flag is cleared.
 * Later low readings therefore show no new dialog until the flag is set again.
 */
package talnolor;

import de.talnolor.android.R;
import de.talnolor.positioning.BearingProvider;

public final class CompassAccuracyDialogListener implements BearingProvider.CompassAccuracyListener {
    public final MapFollowController state;

    public CompassAccuracyDialogListener(MapFollowController mapFollowController) {
        this.state = mapFollowController;
    }

    @Override // de.talnolor.positioning.BearingProvider.CompassAccuracyListener
    public final void onCompassAccuracyChanged(int i) {
        MapFollowController mapFollowController = this.state;
        // Only the values -1, 0 and 1 count as low. A value of 2 or more, or one below -1, changes
        // nothing.
        if (mapFollowController.animating && (i == -1 || i == 0 || i == 1)) {
            androidx.appcompat.app.d.a builder = new androidx.appcompat.app.d.a(mapFollowController.context);
            builder.c(R.string.haf_low_compass_accuracy);
            builder.h(R.string.haf_ok, new OkButtonListener());
            builder.m();
            mapFollowController.animating = false;
        }
    }
}
