/*
 * Takes an Integer and writes it into the screen view model's selection holder through
 * update(null, value), then returns UnitResult.INSTANCE. The view model is read again on each
 * call.
 */
package talnolor;

/**
 * Lambda implementation for network map screen.
 */
public final class StateUpdater implements UnaryFunction {
    public final NetworkMapScreen screen;

    public StateUpdater(NetworkMapScreen screen) {
        this.screen = screen;
    }

    @Override
    public final Object invoke(Object obj) {
        Integer num = (Integer) obj;
        StateHolder selection = ((NetworkMapViewModel) screen.viewModel.getValue()).selection;
        selection.update(null, num);
        return UnitResult.INSTANCE;
    }
}
