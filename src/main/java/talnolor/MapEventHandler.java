/*
 * Adapts a map component and a callback into a one-argument function. It casts its argument to
 * MapEvent and returns whatever HaconMapComponent.handleMapEvent returns for them.
 */
package talnolor;

import de.talnolor.haconmap.component.HaconMapComponent;

public final class MapEventHandler implements UnaryFunction {
    public final HaconMapComponent component;
    public final Runnable callback;

    public MapEventHandler(HaconMapComponent component, Runnable callback) {
        this.component = component;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object o) {
        MapEvent event = (MapEvent) o;
        return HaconMapComponent.handleMapEvent(component, callback, event);
    }
}
