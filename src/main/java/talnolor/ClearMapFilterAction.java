/*
 * No-argument action that posts false to the owning panel's map view model show-filter event, then
 * returns Unit.
 */
package talnolor;

public final class ClearMapFilterAction implements NoArgFunction {
    public final MapFilterPanel owner;

    public ClearMapFilterAction(MapFilterPanel panel) {
        this.owner = panel;
    }

    @Override
    public final Object invoke() {
        de.talnolor.map.viewmodel.LiveDataExtKt.postEventValue(this.owner.mapViewModel.showFilterEvent, Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
