/*
 * A callback that stores the received location marker as the filter view model's selected station.
 * The argument must be a LocationMarker or null, or the cast fails.
 */
package talnolor;

public final class SelectedLocationHandler implements UnaryFunction {
    public final LiveMapFilterViewModel $viewModel;

    public SelectedLocationHandler(LiveMapFilterViewModel liveMapFilterViewModel) {
        this.$viewModel = liveMapFilterViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        LiveMapFilterViewModel liveMapFilterViewModel = this.$viewModel;
        liveMapFilterViewModel.selectedStation = (LocationMarker) obj;
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
