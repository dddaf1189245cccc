/*
 * Starts loading details for the current connection in the view model's scope when one is present.
 */
package talnolor;

import de.talnolor.model.Connection;

public final class ResultLoadTrigger implements NoArgFunction {
    public final ConnectionDetailsScreen screen;

    public ResultLoadTrigger(ConnectionDetailsScreen screen) {
        this.screen = screen;
    }

    @Override
    public final Object invoke() {
        ConnectionDetailsViewModel connectionDetailsViewModel = this.screen.viewModel;
        Connection value = (Connection) connectionDetailsViewModel.connectionState.getValue();
        // With no connection loaded yet, nothing is launched, and the call still returns Unit.
        if (value != null) {
            CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(connectionDetailsViewModel), null, null, new LoadConnectionAction(connectionDetailsViewModel, value, null), 3);
        }
        return UnitValue.INSTANCE;
    }
}
