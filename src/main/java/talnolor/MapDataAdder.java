/*
 * Function that adds each MapData of the given set to the map fragment's map component, returning
 * Unit.
 */
package talnolor;

import de.talnolor.maps.data.MapData;

import java.util.Set;

public final class MapDataAdder implements UnaryFunction {
    public final haf.MapFragment mapView;

    public MapDataAdder(haf.MapFragment mapScreenFragment) {
        this.mapView = mapScreenFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Set of MapData, or the cast fails.
        for (MapData it : (Set<MapData>) obj) {
            this.mapView.getMapComponent().addMapData(it);
        }
        return Unit.INSTANCE;
    }
}
