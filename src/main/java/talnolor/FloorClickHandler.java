/*
 * Handles a floor click by first closing any open all-floors sheet, then writing the floor into
 * the view model's selected location, and then telling each registered listener. A click on the
 * more row builds a fresh adapter over the full floor list, with this handler for both kinds of
 * click. It shows that adapter in a bottom sheet, which is kept on the view so that a later pick
 * can dismiss it.
 */
package talnolor;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import de.talnolor.maps.floorchooser.FloorChooserView;
import de.talnolor.model.DataView;

import java.util.List;

/**
 * Clicks in a floor chooser: a floor becomes the selected one and is told to the chooser's
 * listeners; the "more" row (null) opens a bottom sheet with all floors.
 */
public final class FloorClickHandler {
    public final FloorChooserView view;

    public FloorClickHandler(FloorChooserView view) {
        this.view = view;
    }

    public final void onClick(DataView item) {
        if (item == null) {
            showAllFloors();
            return;
        }
        // A pick inside the sheet also lands here, so the sheet closes before the selection
        // changes.
        if (view.bottomSheetDialog != null) {
            view.bottomSheetDialog.dismiss();
            view.bottomSheetDialog = null;
        }
        if (view.viewModel != null) {
            // Listeners are told even when there is no view model to update.
            view.viewModel.selectedLocation.setValue(item);
        }
        for (FloorChooserView.OnFloorSelectedListener listener : view.floorChangeListeners) {
            listener.onFloorSelected(item);
        }
    }

    private void showAllFloors() {
        // Without a view model or a loaded list, the more row does nothing.
        List<DataView> floors = view.viewModel != null ? view.viewModel.locationList.getValue() : null;
        if (floors == null) {
            return;
        }
        FloorChooserRecyclerAdapter sheetAdapter = new FloorChooserRecyclerAdapter(view.adapter.rowHeight, this, this);
        sheetAdapter.selectedItem = view.adapter.selectedItem;
        // Here setItems gets the whole list directly, skipping fillEntries, so the sheet has no
        // row limit.
        sheetAdapter.setItems(floors);
        RecyclerView list = new RecyclerView(view.getContext());
        list.setLayoutManager(new LinearLayoutManager(view.getContext()));
        list.setAdapter(sheetAdapter);
        BottomSheetDialog dialog = new BottomSheetDialog(view.getContext());
        dialog.setContentView(list);
        view.bottomSheetDialog = dialog;
        dialog.show();
    }
}
