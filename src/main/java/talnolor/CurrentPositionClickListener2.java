package talnolor;

import android.view.View;

import de.talnolor.utils.CurrentPositionResolver;

/**
 * Click handler that starts resolving the current position for the station table location field.
 */
public final class CurrentPositionClickListener2 implements View.OnClickListener {
    public final StationTableRequestFragment owner;

    public CurrentPositionClickListener2(StationTableRequestFragment owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StationTableRequestFragment owner = this.owner;
        CurrentPositionResolver resolver = owner.positionResolver;
        // Cancel any earlier resolver so only one position lookup is running at a time.
        if (resolver != null) {
            resolver.cancel();
        }
        (owner.positionResolver = new CurrentPositionResolver(owner.requireActivity(), owner.locationRequester, null,
                new StationTableRequestFragment.PositionCallback(owner.locationField, owner.currentPositionButton, owner.requireContext().getApplicationContext()), 0).setShowWaitDialog(false)
                .setShowErrorDialog(true)).startOnNewThread();
        // The button stays disabled until the position callback handles the result.
        owner.currentPositionButton.setEnabled(false);
    }
}
