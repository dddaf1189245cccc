package talnolor;

/**
 * Switches the search view model to the RESULTS display mode and then refreshes it, so the refresh
 * already runs under the new mode.
 */
public final class ShowResultsAction implements NoArgFunction {
    public final SearchScreen screen;

    public ShowResultsAction(SearchScreen screen) {
        this.screen = screen;
    }

    @Override
    public final Object invoke() {
        SearchViewModel viewModel = screen.getViewModel();
        viewModel.displayMode.setValue(SearchDisplayMode.RESULTS);
        viewModel.refresh();
        return Unit.a;
    }
}
