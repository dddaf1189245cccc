/*
 * Callback that casts each received item to SelectedItem, stores it as the owner's liveMapData,
 * replacing the previous value, and returns Unit.INSTANCE.
 */
package talnolor;

public final class ChangeHandler implements UnaryFunction {
    public final LiveMapFilterViewModel owner;

    @Override
    public final Object invoke(Object item) {
        SelectedItem selectedItem = (SelectedItem)item;
        this.owner.liveMapData = selectedItem;
        return Unit.INSTANCE;
    }

    public ChangeHandler(final LiveMapFilterViewModel that) {
        this.owner = that;
    }
}
