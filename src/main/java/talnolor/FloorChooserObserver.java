/*
 * Observer that refreshes the floor chooser list each time its observed value changes. It ignores
 * the incoming value's content. Instead it reads the sheet view model's current floor, stores it
 * on the adapter, and then calls notifyDataSetChanged, so every row is rebound against the new
 * floor value.
 */
package talnolor;

import de.talnolor.maps.floorchooser.FloorChooserAdapter;
import de.talnolor.maps.floorchooser.FloorChooserBottomSheetContent;
import de.talnolor.model.DataView;

public final class FloorChooserObserver implements ValueObserver {
    public final FloorChooserBottomSheetContent sheet;

    public FloorChooserObserver(FloorChooserBottomSheetContent floorChooserBottomSheetContent) {
        this.sheet = floorChooserBottomSheetContent;
    }

    @Override
    public final void onChanged(Object obj) {
        DataView dataView = (DataView) obj;
        FloorChooserBottomSheetContent floorChooserBottomSheetContent = this.sheet;
        FloorChooserAdapter floorChooserAdapter = floorChooserBottomSheetContent.adapter;
        floorChooserAdapter.currentFloor = floorChooserBottomSheetContent.viewModel.currentFloor.getValue();
        floorChooserAdapter.notifyDataSetChanged();
    }
}
