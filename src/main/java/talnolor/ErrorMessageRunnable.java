/*
 * Runnable that turns a location-service failure into user feedback on the nearby-locations
 * fragment. It branches on the ordinal of the failure reason. Ordinal 1 shows the GPS-not-found
 * message, ordinal 3 posts a VisibilityRunnable to the UI thread, and every other ordinal shows
 * the missing-permission message.
 */
package talnolor;

import android.content.Context;

import de.talnolor.android.R;
import de.talnolor.utils.AppUtils;

public final class ErrorMessageRunnable implements Runnable {
    public final NearbyLocationsFragment.LocationCallback2 callback;
    public final de.talnolor.positioning.LocationServiceListener.FailureReason failureReason;

    public ErrorMessageRunnable(NearbyLocationsFragment.LocationCallback2 callback,
                               de.talnolor.positioning.LocationServiceListener.FailureReason failureReason) {
      this.callback = callback;
      this.failureReason = failureReason;
    }

    @Override
    public final void run() {
      NearbyLocationsFragment.LocationCallback2 callback = this.callback;
      de.talnolor.positioning.LocationServiceListener.FailureReason reason = this.failureReason;
      int ordinal = reason.ordinal();
      NearbyLocationsFragment fragment = callback.fragment;
      // The branches test enum ordinals, so reordering the FailureReason constants changes which
      // message appears.
      if (ordinal != 1) {
         if (ordinal != 3) {
            // requireContext throws if the fragment is detached when this runs.
            Context context = fragment.requireContext();
            int messageRes = R.string.haf_nearby_locations_missing_permission;
            fragment.showMessage(context.getString(messageRes));
            return;
         }

         // Only this branch switches to the UI thread explicitly; the message branches call
         // showMessage on whatever thread runs this runnable.
         AppUtils.runOnUiThread(new VisibilityRunnable(fragment, true));
      } else {
         Context context = fragment.requireContext();
         int messageRes = R.string.haf_gps_not_found;
         fragment.showMessage(context.getString(messageRes));
      }

   }
}
