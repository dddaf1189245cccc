/*
 * Receives a picked location and, when it is non-null, stores it in the controller's view model. A
 * null location leaves the view model unchanged. The view model is read from the controller on
 * each call.
 */
package talnolor;

import de.talnolor.model.Location;

public final class JourneySelectionListener implements LocationResultCallback {

    public final LocationPickerController owner;

    public JourneySelectionListener(LocationPickerController owner) {
        this.owner = owner;
    }


    @Override
    public final void onLocationResult(Location location, int intValue) {
        Location location2 = location;

        if (location2 != null) {
            LocationPickerController controller = this.owner;

            LocationViewModel viewModel = controller.viewModel;

            viewModel.setLocation(location2);
        }
    }
}
