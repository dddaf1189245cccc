/*
 * On each callback, stores the received long in a Bundle under the trip database id key and builds
 * a transaction on the hosting activity's support fragment manager from the fragment container id,
 * that bundle and the TRIP_FRAGMENT_TAG string.
 */
package talnolor;

import android.os.Bundle;

import de.tickeos.mobile.android.R;

public final class TripFragmentNavigator implements TimeListener {
    public final ItemsFragment fragment;

    public TripFragmentNavigator(ItemsFragment itemsFragment) {
        this.fragment = itemsFragment;
    }

    @Override
    public final void onTimeChanged(long j) {
        androidx.fragment.app.f hostFragment = fragment;
        Bundle args = new Bundle();
        // The long is stored as a trip database id, not used as a time.
        args.putLong("TRIP_DATABASE_ID_KEY", j);
        androidx.fragment.app.l fragmentManager = hostFragment.requireActivity().getSupportFragmentManager();
        // Fails fast with NullPointerException if no fragment manager is returned.
        fragmentManager.getClass();
        androidx.fragment.app.a transaction = new androidx.fragment.app.a(fragmentManager);
        transaction.i(R.id.tickeos_fragment_container, args);
        transaction.d("TRIP_FRAGMENT_TAG");
        transaction.p();
    }
}
