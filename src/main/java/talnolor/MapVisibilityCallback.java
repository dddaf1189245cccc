/*
 * Ignores the Boolean it receives, apart from its cast, and runs the stored callback once per
 * call, then returns Unit.
 */
package talnolor;

import de.talnolor.map.viewmodel.MapViewModel;

public final class MapVisibilityCallback implements UnaryFunction {
    public final VisibilityCallback callback;

    public MapVisibilityCallback(VisibilityCallback callback) {
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean visible = (Boolean) obj;
        MapViewModel.Factory factory = MapViewModel.Companion;
        this.callback.invoke();
        return UnitValue.INSTANCE;
    }
}
