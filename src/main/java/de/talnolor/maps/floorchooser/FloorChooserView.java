/*
 * Vertical RecyclerView for choosing a floor. The constructor builds a FloorChooserRecyclerAdapter
 * with a fixed row height and two click handlers, and lays rows out in reverse. setup stores the
 * view model and lifecycle owner and, when both are present, observes the view model's location
 * list and selected location so the rows follow them. Whenever the view's height changes, a scroll
 * task with the new height is posted to run later on the view's message queue.
 */
package de.talnolor.maps.floorchooser;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import de.talnolor.android.R;
import de.talnolor.model.DataView;

import talnolor.FloorChooserObserverA;
import talnolor.FloorChooserRecyclerAdapter;
import talnolor.FloorChooserScrollTask;
import talnolor.FloorChooserViewObserver;
import talnolor.FloorClickHandler;
import talnolor.LocationSelectionViewModel;
import talnolor.NoScrollLayoutManager;

import java.util.ArrayList;

/**
 * A {@link RecyclerView} implementation which allows to select a map location (usually a map data) by choosing the corresponding
 * floor of the respective buildings.
 * The content will automatically change if the available map locations change.
 */
public class FloorChooserView extends RecyclerView {

    public final ArrayList entries = new ArrayList<>();
    public final FloorChooserRecyclerAdapter adapter;
    @Nullable
    public BottomSheetDialog bottomSheetDialog;
    @Nullable
    public LocationSelectionViewModel viewModel;
    @Nullable
    public LifecycleOwner lifecycleOwner;
    /** Told each floor the user picks. */
    public final ArrayList<OnFloorSelectedListener> floorChangeListeners = new ArrayList<>();

    public FloorChooserView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The row height comes from a dimension resource in pixels and is passed to the adapter,
        // which uses it for its row layout.
        final int rowHeight = getContext().getResources().getDimensionPixelSize(R.dimen.haf_minheight_normal);
        FloorClickHandler floorClickHandler = new FloorClickHandler(this);
        FloorClickHandler moreClickHandler = new FloorClickHandler(this);
        // Both click handlers are built from this view; the adapter receives them as separate
        // arguments.
        adapter = new FloorChooserRecyclerAdapter(rowHeight, floorClickHandler, moreClickHandler);
        setAdapter(adapter);

        final NoScrollLayoutManager linearLayoutManager = new NoScrollLayoutManager(RecyclerView.VERTICAL);
        // Reverse layout puts the first adapter item at the bottom of the list, so rows stack
        // upward.
        linearLayoutManager.setReverseLayout(true);
        setLayoutManager(linearLayoutManager);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // post delays the scroll task until after the current layout pass; an unchanged height,
        // such as a width-only change, posts nothing.
        if (h != oldh)
            post(new FloorChooserScrollTask(this, h));
    }

    public interface OnFloorSelectedListener {
        void onFloorSelected(DataView dataView);
    }

    public void setup(@Nullable LocationSelectionViewModel viewModel, LifecycleOwner lifecycle) {
        // The view model is kept even when it or the lifecycle is null, so other code can still
        // read it after a partial setup.
        this.viewModel = viewModel;
        this.lifecycleOwner = lifecycle;

        // Observers are registered only when both are non-null, because LiveData observation needs
        // an owner. Calling setup twice adds a second pair of observers.
        if (viewModel != null && lifecycle != null) {
            viewModel.locationList.observe(lifecycle, new FloorChooserObserverA(this, 1));
            this.viewModel.selectedLocation.observe(this.lifecycleOwner, new FloorChooserViewObserver(this));
        }
    }
}
