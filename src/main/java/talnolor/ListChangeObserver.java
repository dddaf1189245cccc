/*
 * Observer that refreshes the adapter of the nearby locations fragment each time a change is
 * delivered.
 */
package talnolor;

import java.util.List;

public final class ListChangeObserver implements ValueObserver {
    public final NearbyLocationsFragment viewModel;

    public ListChangeObserver(NearbyLocationsFragment nearbyLocationsFragment) {
        this.viewModel = nearbyLocationsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // The value arrives as Object and is cast to List; a non-list value throws
        // ClassCastException.
        List list2 = (List) obj;
        NearbyLocationsFragment nearbyLocationsFragment = this.viewModel;
        nearbyLocationsFragment.getAdapter().refresh();
    }
}
