/*
 * Reacts to a save result. On true it navigates back and passes an empty bundle with the key
 * "ConnectionDetailsScreen.TRIP_SAVED" to the parent fragment manager; on false it shows a
 * snackbar with the connection error string.
 */
package talnolor;

import android.os.Bundle;

import com.google.android.material.snackbar.Snackbar;

import de.talnolor.android.R;

public final class TripSavedObserver implements ValueObserver {
    public final TripSaveFragment fragment;

    public TripSavedObserver(TripSaveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        boolean booleanValue = (Boolean) obj;
        androidx.fragment.app.Fragment host = this.fragment;
        if (booleanValue) {
            NavigationHelper.from(host).navigateBack();
            Bundle bundle = new Bundle();
            host.getParentFragmentManager().m0(bundle, "ConnectionDetailsScreen.TRIP_SAVED");
            return;
        }
        // A duration of -1 is Snackbar.LENGTH_SHORT; requireView throws if the fragment has no
        // view.
        Snackbar.make(host.requireView(), host.getString(R.string.nxt_general_errorstate_check_connection), -1).i();
    }
}
