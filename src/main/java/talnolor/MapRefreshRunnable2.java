/*
 * Wraps a map component so its static refreshMap call can be posted or scheduled wherever a
 * Runnable is accepted.
 */
package talnolor;

import de.talnolor.haconmap.component.HaconMapComponent;

public final class MapRefreshRunnable2 implements Runnable {
    public final HaconMapComponent mapComponent;

    public MapRefreshRunnable2(HaconMapComponent mapComponent) {
        this.mapComponent = mapComponent;
    }

    @Override
    public final void run()
    {
        HaconMapComponent.refreshMap(this.mapComponent);
    }
}
