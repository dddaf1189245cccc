/*
 * Bottom sheet content that lists floors. setup installs a fresh FloorChooserAdapter on the
 * recycler view and, when a view model is given, registers two observers on it that receive this
 * content: one for the location list and one for the selected location. The observers are tied to
 * the given lifecycle provider.
 */
package de.talnolor.maps.floorchooser;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import talnolor.BottomSheetFloorListObserver;
import talnolor.BottomSheetSelectedFloorObserver;
import talnolor.LifecycleProvider;
import talnolor.LocationSelectionViewModel;

public class FloorChooserBottomSheetContent extends LinearLayout {

    public LocationSelectionViewModel viewModel;
    public RecyclerView recyclerView;
    public FloorChooserAdapter adapter;

    public void setup(@Nullable LocationSelectionViewModel viewModel,
                      LifecycleProvider lifecycle,
                      FloorChooserAdapter.FloorSelectionListener floorSelectionHandler) {

        // set the viewmodel
        this.viewModel = viewModel;

        // create the adapter and set it for the recyclerview
        adapter = new FloorChooserAdapter(floorSelectionHandler);
        // Precondition: recyclerView must already be assigned, since it is dereferenced here
        // without a check. Each setup call replaces the adapter, so any earlier adapter's items
        // are dropped.
        recyclerView.setAdapter(adapter);

        // With a null view model the adapter stays installed but receives no data from here.
        if (this.viewModel != null) {

            // set the data and listen its changes
            this.viewModel.locationList.observe(lifecycle, new BottomSheetFloorListObserver(this));

            // listen to the selected floor
            this.viewModel.selectedLocation.observe(lifecycle, new BottomSheetSelectedFloorObserver(this));
        }
    }

    public FloorChooserBottomSheetContent(Context context) {
        super(context);
    }
}
