/*
 * Looks up the live-map train position button in the flyout's button bar each time it is invoked.
 * findViewById returns null when the view is missing.
 */
package talnolor;

public final class TrainPositionViewProvider implements NoArgFunction {
    public final TrainFlyoutViewProvider viewProvider;

    public TrainPositionViewProvider(TrainFlyoutViewProvider trainFlyoutViewProvider) {
        this.viewProvider = trainFlyoutViewProvider;
    }

    @Override
    public final Object invoke() {
        return this.viewProvider.buttonBarView.findViewById(de.talnolor.android.R.id.button_map_flyout_livemap_train_position);
    }
}
