/*
 * A no-argument callback that asks the screen's map view model to refresh, then returns Unit to
 * fit the shared function interface.
 */
package talnolor;

public final class ActiveTicketRefresher implements NoArgFunction {
    public final MainMapScreen $viewModel;

    public ActiveTicketRefresher(MainMapScreen mainMapScreen) {
        this.$viewModel = mainMapScreen;
    }

    @Override
    public final Object invoke() {
        this.$viewModel.getMapViewModel().refresh();
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
