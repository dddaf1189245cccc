/*
 * Sets the selection view model's selectedIndex to the captured index. The Boolean argument is
 * unboxed, so null throws, but its value is ignored.
 */
package talnolor;

public final class SelectIndexAction implements UnaryFunction {
    public final SelectionFragment fragment;
    public final int index;

    public SelectIndexAction(SelectionFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final Object invoke(Object o) {
        ((Boolean) o).booleanValue();
        SelectionViewModel viewModel = fragment.getViewModel();
        Integer value = index;
        viewModel.selectedIndex.setValue(value);
        return Unit.a;
    }
}
