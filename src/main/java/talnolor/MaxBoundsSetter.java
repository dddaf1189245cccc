/*
 * Callback that sets each incoming BoundingBox as the map component's maximum bounding box and
 * returns Unit. An argument of any other type fails the cast.
 */
package talnolor;

import de.talnolor.maps.component.MapComponent;
import de.talnolor.model.BoundingBox;

public final class MaxBoundsSetter implements UnaryFunction {
    public final MapComponent mapComponent;

    public MaxBoundsSetter(MapComponent mapComponent) {
        this.mapComponent = mapComponent;
    }

    @Override
    public final Object invoke(Object obj) {
        BoundingBox newMaxBounds = (BoundingBox) obj;
        this.mapComponent.setMaxBoundingBox(newMaxBounds);
        return Unit.INSTANCE;
    }
}
