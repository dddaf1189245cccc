/*
 * Bottom-sheet panel that lets the user pick a map mode and switch the live-map, network and
 * walk-circle layers, writing each choice into the MapViewModel. The constructor inflates the
 * layout and wires listeners to whichever controls it finds. onAttachedToWindow then reads the
 * current view-model values once to decide which layer groups are shown and to restore their
 * checked states. Each listener reads the view model when its event fires, so viewModel must be
 * assigned before the view is attached or any control fires. Clicks on the live-map and network
 * layers are also reported as tracking events.
 */
package de.talnolor.maps.view;

import flyout.FlyoutCloseListener;

import android.content.Context;
import android.view.View;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.lifecycle.MutableLiveData;

import de.talnolor.android.map.R;
import de.talnolor.map.viewmodel.MapViewModel;
import de.talnolor.maps.data.MapConfiguration;
import de.talnolor.maps.data.MapLayerState;
import de.talnolor.maps.pojo.MapMode;
import de.talnolor.tracking.Webbug;
import de.talnolor.ui.view.MultiStateToggleButton;
import de.talnolor.utils.GraphicUtils;

import helpers.ViewExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

import livedata.LiveDataExtensionsKt;

import walkcircles.WalkCirclesState;

public class MapMaterialBottomSheet extends FrameLayout {

    public MultiStateToggleButton mapMaterialToggle;
    public CompoundButton liveMapButton;
    public CompoundButton networkButton;
    public CompoundButton walkCirclesButton;

    /**
     * Must be set before the sheet is attached, because onAttachedToWindow and every listener
     * dereference it without a null check.
     */
    public MapViewModel viewModel;

    public View.OnClickListener closeClickListener;

    public MapMaterialBottomSheet(Context context) {
        super(context);
        // Inflates the layout with this frame as parent, so the findViewById lookups below search
        // the inflated children. Each lookup is null-checked, so a layout that lacks a control
        // just leaves that control unwired.
        FrameLayout.inflate(getContext(), R.layout.haf_view_map_bottom_sheet, this);

        /* Map Type */
        mapMaterialToggle = findViewById(R.id.button_map_material);
        if (mapMaterialToggle != null) {
            mapMaterialToggle.setOnStateChangeListener(new ModeTagListener());
        }

        /* Layer-Toggle: Live-Dichte */
        liveMapButton = findViewById(R.id.button_map_live_map);
        if (liveMapButton != null) {
            liveMapButton.setOnCheckedChangeListener(new LiveMapCheckedListener());
            // The click listener runs after CompoundButton has toggled its checked state, so
            // LayerClickTracker sees the new value. The checked-change listener above does the
            // state update on its own.
            liveMapButton.setOnClickListener(new LayerClickTracker(liveMapButton, "livemap"));
        }

        /* Layer-Toggle: Netz */
        networkButton = findViewById(R.id.button_map_network);
        if (networkButton != null) {
            networkButton.setOnCheckedChangeListener(new NetworkCheckedListener());
            networkButton.setOnClickListener(new LayerClickTracker(networkButton, "routemap"));
        }

        /* Layer-Toggle: Walk-Circles */
        walkCirclesButton = findViewById(R.id.button_map_walk_circles);
        if (walkCirclesButton != null) {
            // Walk circles get only the state listener and no click tracking.
            walkCirclesButton.setOnCheckedChangeListener(new WalkCirclesCheckedListener());
        }

        /* Close Button */
        View closeButton = findViewById(R.id.image_map_flyout_close);
        FlyoutCloseListener closeOnClickListener = new FlyoutCloseListener(this);
        if (closeButton != null) {
            closeButton.setOnClickListener(closeOnClickListener);
        }
    }

    /**
     * Sets the listener which is called when the close-button on this view is clicked.
     *
     * @param closeClickListener the listener which should be notified
     */
    public void setOnCloseClickListener(View.OnClickListener closeClickListener) {
        this.closeClickListener = closeClickListener;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Both values are read once per attach, so later view-model changes do not re-run the
        // visibility logic below.
        MapConfiguration mapConfiguration = viewModel.mapConfiguration.getValue();
        MapLayerState layerState = viewModel.layerState.getValue();

        /* Live-Density-Button */
        if (liveMapButton != null) {
            // A null or false availability hides the whole live-map group.
            boolean shouldBeVisible = viewModel.liveMapAvailable.getValue() == Boolean.TRUE;
            ViewExtensionsKt.setVisible(findViewById(R.id.group_map_live_map), shouldBeVisible);

            if (shouldBeVisible && layerState != null) {
                // setChecked calls LiveMapCheckedListener when the checked state actually changes,
                // so restoring the state here can post a layer-state update.
                liveMapButton.setChecked(layerState.liveMapEnabled);
            }
        }

        /* Network-Button */
        if (networkButton != null) {
            // The network group is shown only when the configuration defines a network layer.
            boolean shouldBeVisible = mapConfiguration != null && mapConfiguration.getNetworkLayer() != null;
            ViewExtensionsKt.setVisible(findViewById(R.id.group_map_network), shouldBeVisible);

            if (shouldBeVisible && layerState != null) {
                // setChecked calls NetworkCheckedListener only if the checked state changes, and
                // that listener also skips the write when the flag already matches.
                networkButton.setChecked(layerState.networkEnabled);
            }
        }

        /* Walk-Circles-Button */
        if (walkCirclesButton != null) {

            ImageView walkCircleImage = findViewById(R.id.group_map_walk_circles_image);
            if (walkCircleImage != null) {
                // The icon is set whenever walk-circle settings exist, even when showToggleButton
                // later hides the group.
                if (mapConfiguration != null && mapConfiguration.getWalkCircles() != null) {
                    walkCircleImage.setImageResource(GraphicUtils.getDrawableResId(getContext(), mapConfiguration.getWalkCircles().getIconResName(), 0));
                }
            }

            // Requires walk-circle settings with showToggleButton true. Otherwise the group is
            // hidden and the button keeps its previous checked state.
            boolean shouldBeVisible = mapConfiguration != null && mapConfiguration.getWalkCircles() != null && mapConfiguration.getWalkCircles().getShowToggleButton();
            ViewExtensionsKt.setVisible(findViewById(R.id.group_map_walk_circles), shouldBeVisible);

            if (shouldBeVisible) {
                WalkCirclesState walkCirclesState = viewModel.walkCirclesState.getValue();
                // A missing walk-circle state shows the button unchecked.
                walkCirclesButton.setChecked(walkCirclesState != null && walkCirclesState.enabled);
            }
        }
    }

    /**
     * Reports add and remove tracking events for one layer toggle. It reads the stored checkable
     * rather than the clicked view, so each instance stays tied to its own button.
     */
    public static class LayerClickTracker implements OnClickListener {
        public final String trackedType;
        public final Checkable checkable;

        public LayerClickTracker(Checkable checkable, String trackedType) {
            this.trackedType = trackedType;
            this.checkable = checkable;
        }

        @Override
        public void onClick(View v) {
            // Example: tapping an unchecked network button checks it first, so this sends
            // mobilitymap-layer-added with type routemap.
            if (checkable.isChecked()) {
                Webbug.trackEvent("mobilitymap-layer-added", new Webbug.Param("type", trackedType));
            } else {
                Webbug.trackEvent("mobilitymap-layer-removed", new Webbug.Param("type", trackedType));
            }
        }
    }

    /**
     * Maps the toggle's selected tag to a MapMode by id and hands that mode to the view model.
     */
    public class ModeTagListener implements MultiStateToggleButton.OnStateChangeListener {
        @Override
        public void onStateChanged(String... tag) {
            // Null callbacks and callbacks with several tags are ignored; only a single tag
            // selects a mode.
            if (tag != null && tag.length == 1) {
                String modeId = tag[0];
                MapMode selectedMode = null;
                for (MapMode mode : viewModel.mapModes) {
                    // Intrinsics.areEqual is a null-safe equals, and the first mode with a
                    // matching id wins.
                    if (Intrinsics.areEqual(mode.getId(), modeId)) {
                        selectedMode = mode;
                        break;
                    }
                }
                // An unknown tag leaves the current mode unchanged.
                if (selectedMode != null) {
                    viewModel.selectMapMode(selectedMode);
                }
            }
        }
    }

    public class LiveMapCheckedListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            MutableLiveData<MapLayerState> layerStateData = viewModel.layerStateData;
            MapLayerState currentValue = layerStateData.getValue();
            // postValue delivers the copy later on the main thread. If there is no current layer
            // state, null is posted and the toggle is not recorded.
            layerStateData.postValue(currentValue != null
                    ? MapLayerState.copy$default(currentValue, null, null, false, null, null, null, isChecked, null, 191) : null);
        }
    }

    public class NetworkCheckedListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            MapViewModel map = viewModel;
            MapLayerState oldValue = map.layerStateData.getValue();
            // Writes only when the state is unknown or the flag really changed, so an equal
            // isChecked causes no update. When the old value is null, the value written is also
            // null.
            if (oldValue == null || isChecked != oldValue.networkEnabled) {
                MutableLiveData<MapLayerState> layerStateData = map.layerStateData;
                MapLayerState currentValue = layerStateData.getValue();
                LiveDataExtensionsKt.setValue(
                        layerStateData,
                        currentValue != null
                        ? MapLayerState.copy$default(currentValue, null, null, isChecked, null, null, null, false, null, 251) : null
                );
            }
        }
    }

    public class WalkCirclesCheckedListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The state object is changed in place rather than replaced, so observers learn of it
            // only through notifyChange. Without a current state the toggle has no effect on the
            // model.
            WalkCirclesState currentState = viewModel.walkCirclesState.getValue();
            if (currentState != null) {
                currentState.enabled = isChecked;
                currentState.notifyChange("WALK_CIRCLE");
            }
        }
    }
}
