/*
 * Click listener that asks the train flyout provider to center on the journey, passing a
 * ResetFlagCallback bound to that same provider.
 */
package talnolor;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final TrainFlyoutViewProvider presenter;

    public ItemClickListener(TrainFlyoutViewProvider trainFlyoutViewProvider) {
        this.presenter = trainFlyoutViewProvider;
    }

    @Override
    public final void onClick(View view) {
        this.presenter.centerOnJourney(new ResetFlagCallback(this.presenter));
    }
}
