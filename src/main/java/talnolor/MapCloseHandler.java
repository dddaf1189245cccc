/*
 * Single-argument callback that casts its argument to Boolean without reading it, then always
 * invokes onClose and returns Unit.
 */
package talnolor;

import de.talnolor.map.viewmodel.MapViewModel;

public final class MapCloseHandler implements UnaryFunction {
    public final SettingsScreenEnabledCheck onClose;

    public MapCloseHandler(SettingsScreenEnabledCheck onClose) {
        this.onClose = onClose;
    }

    @Override
    public final Object invoke(Object p1) {
        Boolean b = (Boolean) p1;
        MapViewModel.Factory factory = MapViewModel.Companion;
        onClose.invoke();
        return Unit.INSTANCE;
    }
}
