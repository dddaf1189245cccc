/*
 * Action that flips the map screen view model's boolean toggle on each invoke and returns
 * Unit.INSTANCE. For example, true and null both become false, and false becomes true.
 */
package talnolor;

public final class ToggleStateAction implements NoArgFunction {
    public final MainMapScreen viewModel;

    @Override
    public final Object invoke() {
        MutableValue<Boolean> toggle = this.viewModel.getMapScreenViewModel().toggle;
        Boolean value = toggle.getValue();
        // A missing value counts as enabled
        toggle.setValue(!(value != null ? value.booleanValue() : true));
        return Unit.INSTANCE;
    }

    public ToggleStateAction(final MainMapScreen viewModel) {
        this.viewModel = viewModel;
    }
}
