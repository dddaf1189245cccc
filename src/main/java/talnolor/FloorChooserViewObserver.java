/*
 * Observer that, on each change notification, copies the floor chooser view model's selected
 * location into the chooser's adapter and refreshes the adapter.
 */
package talnolor;

import de.talnolor.maps.floorchooser.FloorChooserView;

public final class FloorChooserViewObserver implements ValueObserver {
    public final FloorChooserView floorChooser;

    public FloorChooserViewObserver(FloorChooserView floorChooser) {
        this.floorChooser = floorChooser;
    }

    @Override
    public final void onChanged(Object obj) {
        de.talnolor.model.DataView dataView = (de.talnolor.model.DataView) obj;
        FloorChooserView floorChooser = this.floorChooser;
        FloorChooserRecyclerAdapter floorChooserRecyclerAdapter = floorChooser.adapter;
        // The selection is read from the view model at notification time, not taken from the
        // notified object.
        floorChooserRecyclerAdapter.selectedItem = floorChooser.viewModel.selectedLocation.getValue();
        floorChooserRecyclerAdapter.refresh();
    }
}
