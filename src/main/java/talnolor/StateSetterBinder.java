/*
 * Item listener that pushes every received item into the view model's currentItem holder with
 * setValue.
 */
package talnolor;

public final class StateSetterBinder implements ItemListener {
    public final ItemViewModel viewModel;

    public StateSetterBinder(ItemViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onItem(ObservedItem item) {
        this.viewModel.currentItem.setValue(item);
    }
}
