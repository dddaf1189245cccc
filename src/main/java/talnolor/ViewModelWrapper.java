package talnolor;

/**
 * Holds a single line network overview screen.
 */
public final class ViewModelWrapper {
    public final LineNetworkOverviewScreen viewModel;

    public ViewModelWrapper(LineNetworkOverviewScreen viewModel) {
        this.viewModel = viewModel;
    }
}
