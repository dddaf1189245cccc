/*
 * Runnable that asks the map view to perform an accessibility action and then sends an
 * accessibility event, in that order, passing the codes as given.
 */
package talnolor;

import de.talnolor.maps.view.DefaultMapContent;

public final class MapContentRunnable implements Runnable {
    public final DefaultMapContent mapContent;

    public MapContentRunnable(DefaultMapContent defaultMapContent) {
        this.mapContent = defaultMapContent;
    }

    @Override
    public final void run() {
        DefaultMapContent mapContent = this.mapContent;
        mapContent.mapView.performAccessibilityAction(64, null);
        mapContent.mapView.sendAccessibilityEvent(4);
    }
}
