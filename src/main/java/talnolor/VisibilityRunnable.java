/*
 * Shows either the permission message or the swipe-refresh layout of the nearby locations
 * fragment, never both at once; the stored flag decides which.
 */
package talnolor;

import android.view.View;

import de.talnolor.utils.ViewUtils;

public final class VisibilityRunnable implements Runnable {
    public final NearbyLocationsFragment fragment;
    public final boolean visible;

    public VisibilityRunnable(NearbyLocationsFragment nearbyLocationsFragment, boolean z) {
        this.fragment = nearbyLocationsFragment;
        this.visible = z;
    }

    @Override
    public final void run() {
        NearbyLocationsFragment nearbyLocationsFragment = this.fragment;
        View permissionMessageContainer = nearbyLocationsFragment.permissionMessageContainer;
        boolean z = this.visible;
        ViewUtils.setVisible(permissionMessageContainer, z);
        // The refresh layout always takes the opposite of the message container's visibility.
        ViewUtils.setVisible(nearbyLocationsFragment.swipeRefreshLayout, !z);
    }
}
