/*
 * Flattens the locations of a set of map data into one list, keeping only those whose geo point
 * lies inside the given bounding box.
 */
package talnolor;

import de.talnolor.maps.LocationParams;
import de.talnolor.maps.data.MapData;
import de.talnolor.model.BoundingBox;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public final class LocationFilter implements TwoArgFunction {
    @Override
    public final Object invoke(Object dataSet, Object bounds) {
        Set<MapData> set = (Set) dataSet;
        BoundingBox boundingBox = (BoundingBox) bounds;
        // A null set returns an empty list. A null box still runs both loops but matches nothing,
        // so the result is an empty ArrayList.
        if (set != null) {
            Iterable<MapData> iterable = set;
            Collection result = new ArrayList();
            for (MapData mapData : iterable) {
                Iterable locations = mapData.getLocations();
                Collection matching = new ArrayList();
                for (Object item : locations) {
                    LocationParams locationParams = (LocationParams) item;
                    // Results follow the set's iteration order and then each entry's location
                    // order, and duplicates across entries are kept.
                    if (boundingBox != null && boundingBox.contains(locationParams.getLocation().getGeoPoint())) {
                        matching.add(item);
                    }
                }
                // Each entry's matches are appended in one step after its inner loop finishes.
                kotlin.collections.CollectionsKt.addAll(result, (List) matching);
            }
            return (List) result;
        }
        return kotlin.collections.CollectionsKt.emptyList();
    }
}
