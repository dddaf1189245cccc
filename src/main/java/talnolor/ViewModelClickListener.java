/*
 * Click handler that launches an AskSaveFavoriteJob for the dialog's location picker controller in
 * that controller's view model scope.
 */
package talnolor;

import android.view.View;

public final class ViewModelClickListener implements View.OnClickListener {
    public final FavoriteLocationDialogFragment presenter;

    public ViewModelClickListener(FavoriteLocationDialogFragment favoriteLocationDialogFragment) {
        this.presenter = favoriteLocationDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LocationPickerController locationPickerController = this.presenter.controller;
        // With no controller attached, the click does nothing.
        if (locationPickerController != null) {
            CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(locationPickerController.viewModel), null, null, new AskSaveFavoriteJob(locationPickerController, null), 3);
        }
    }
}
