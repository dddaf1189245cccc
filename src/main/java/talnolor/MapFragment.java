/*
 * Map screen that adds fold and unfold behavior to a base map fragment. onCreate reads whether the
 * minimize container may be shown. onCreateView then finds the minimize container and button, the
 * map input layout and the fast selector, and registers hide and show animators on the input
 * layout's controller. onStart and onStop add and remove the fragment as a scroll and center
 * listener on that controller. observeMapViewModel subscribes observers that keep center, zoom,
 * center marker and map state in step with the view model.
 */
package talnolor;

import android.animation.ObjectAnimator;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;

import de.talnolor.android.R;
import de.talnolor.map.viewmodel.LiveDataExtKt;
import de.talnolor.maps.data.MapConfiguration;
import de.talnolor.maps.events.GeoEvent;
import de.talnolor.maps.events.LocationGeoEvent;
import de.talnolor.maps.events.MapClickEvent;
import de.talnolor.maps.view.MapHintContainerView;
import de.talnolor.model.BoundingBox;
import de.talnolor.model.GeoPoint;
import de.talnolor.tracking.Webbug;
import de.talnolor.ui.view.RequestScreenMapInputLayout;
import de.talnolor.utils.CoreUtilsKt;
import de.talnolor.utils.ExtendedGestureDetector;
import de.talnolor.utils.ViewUtils;
import de.talnolor.utils.livedata.EventKt;

import kotlinx.coroutines.Job;

public class MapFragment extends haf.MapFragment implements MapInputController.ScrollListener, MapInputController.CenterListener {
    /**
     * Null on a map-only screen or when the layout has no container_minimize_map view;
     * onSheetStateChanged and the animators act on it.
     */
    public View minimizeContainer;
    /**
     * Set in onCreateView only after the minimize container is set up; it is null until then and
     * on a map-only screen.
     */
    public RequestScreenMapInputLayout mapInputLayout;
    /**
     * Read from the fragment arguments in onCreate and false by default. While it is false, the
     * minimize container is never shown, hidden or padded here.
     */
    public boolean showMinContainer;
    /**
     * Read by MinimizeTouchListener on each touch; while it is null, touches pass to the view.
     */
    public ExtendedGestureDetector gestureDetector;
    /**
     * Center seen while follow mode was off; MapBoundsObserver clears it once it leaves the
     * visible area.
     */
    public GeoPoint centerPoint;
    /**
     * Zoom that went with centerPoint; an update with no zoom leaves the old value.
     */
    public float centerZoom;
    /** Set before the view is created: the screen shows the map only, without the request screen's input layout. */
    public boolean hasMapOnly;
    /** Values for the requests of a provider's map content (such as a booking's service context), by provider name. */
    public final Map<String, Map<String, String>> providerValues = new HashMap<>();

    @Override
    public void observeMapViewModel(MapConfiguration mapConfiguration) {
        super.observeMapViewModel(mapConfiguration);
        // Every observer below is tied to the view lifecycle owner, so LiveData stops calling it
        // when the view is destroyed, and a new view registers fresh observers.
        EventKt.observeEvent(getMapViewModel().mapEvent, getViewLifecycleOwner(), getClass().getName(), new CameraChangeListener(0, this));
        LiveDataExtKt.postValueOnUiThread(getMapViewModel().deselectAnalyticWebtag, Boolean.TRUE);
        // A map-only screen has no input layout, so no center marker to show.
        if (!this.hasMapOnly) {
            getMapViewModel().mapReady.observe(getViewLifecycleOwner(), new CenterMarkerObserver(this));
        }
        getMapViewModel().currentCenter.observe(getViewLifecycleOwner(), new MapCenterObserver(this));
        getMapViewModel().activeFunction.observe(getViewLifecycleOwner(), new MapViewModelObserver(this));
        getMapViewModel().gestureDetectionState.observe(getViewLifecycleOwner(), new GestureDetectorObserver(this));
        getMapViewModel().bottomSheetHidden.observe(getViewLifecycleOwner(), new CenterMarkerDisableObserver(this));
        getMapViewModel().shownLiveData.observe(getViewLifecycleOwner(), shown -> applyMapShown(shown));
        EventKt.observeEvent(getMapViewModel().popupEvent, getViewLifecycleOwner(), new MapEventObserver(this));
        getMapViewModel().boundingBox.observe(getViewLifecycleOwner(), new MapBoundsObserver(this));
    }

    /**
     * Adds values that the requests of the given provider's map content carry; a provider's values
     * given again replace the earlier ones.
     */
    public final void addProviderValues(String provider, Map<String, String> values) {
        // Stores the caller's map itself rather than a copy, so later changes the caller makes to
        // it are seen here.
        this.providerValues.put(provider, values);
    }

    /**
     * Drives the map input state from the map's shown flag: state 2 when shown, state 1 (after
     * stopping the scroller) when hidden. Listeners are told only when the state really changes.
     */
    private void applyMapShown(boolean shown) {
        // With no input layout, either on a map-only screen or before onCreateView, nothing
        // changes.
        MapInputController controller = this.mapInputLayout != null ? this.mapInputLayout.mapInputController : null;
        if (controller == null) {
            return;
        }
        // Trace: shown true with the controller in state 1 sets state 2, tells the listeners, then
        // calls updateMapState(true). Shown false from state 2 sets state 1, cancels the scroller,
        // then calls updateTarget(true).
        int state = shown ? 2 : 1;
        if (controller.state == state) {
            return;
        }
        controller.state = state;
        // Listeners are told before updateMapState or updateTarget runs.
        for (Object listener : controller.scrollListeners) {
            ((MapInputController.ScrollListener) listener).onMapStateChanged(controller.state);
        }
        if (shown) {
            controller.updateMapState(true);
        } else {
            controller.scroller.cancel();
            controller.updateTarget(true);
        }
    }

    /**
     * Synchronized on the fragment, so concurrent callers check activeFunction and snap one at a
     * time. While a function is active the point is ignored.
     */
    public final synchronized void showCenterIfIdle(GeoPoint geoPoint) {
        if (getMapViewModel().activeFunction.getValue() == null) {
            requestLocationSnap(geoPoint, true);
        }
    }

    @Override
    public final void onSheetStateChanged(int i) {
        // Only states 1 and 2 do anything, and both track the same event. State 2 shows the
        // container, returns it to the accessibility tree (0, auto) and pads the map content by
        // haf_minheight_small. State 1 hides the container, removes it and its children from
        // accessibility (4, no and hide descendants) and clears the padding. The event is tracked
        // even when the container is missing or showMinContainer is false.
        if (i != 1) {
            if (i == 2) {
                Webbug.trackEvent("expandablemap-used");
                View view = this.minimizeContainer;
                if (view != null && this.showMinContainer) {
                    view.setImportantForAccessibility(0);
                    ViewUtils.setVisible(this.minimizeContainer, true);
                    getMapContentView().setPaddingTop(R.dimen.haf_minheight_small);
                    return;
                }
            }
            return;
        }
        Webbug.trackEvent("expandablemap-used");
        View view2 = this.minimizeContainer;
        if (view2 != null && this.showMinContainer) {
            view2.setImportantForAccessibility(4);
            ViewUtils.setVisible(this.minimizeContainer, false);
            getMapContentView().setPaddingTop(0);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // requireArguments throws if the fragment has no arguments. This must run before
        // onCreateView, which reads the flag.
        this.showMinContainer = requireArguments().getBoolean("de.talnolor.maps.screen.ARG_SHOW_MIN_CONTAINER", false);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        // A map-only screen has no minimize container and no input layout to wire up.
        if (this.hasMapOnly) {
            return onCreateView;
        }
        View findViewById = onCreateView.findViewById(R.id.container_minimize_map);
        this.minimizeContainer = findViewById;
        // The container is shown and kept in the accessibility tree only when mapInputLayout is
        // already set and its controller is unfolded. Otherwise it is hidden and gets
        // accessibility 4.
        if (findViewById != null && this.showMinContainer) {
            RequestScreenMapInputLayout requestScreenMapInputLayout = this.mapInputLayout;
            ViewUtils.setVisible(findViewById, requestScreenMapInputLayout != null && requestScreenMapInputLayout.mapInputController.state == MapInputController.STATE_UNFOLDED);
            this.minimizeContainer.setImportantForAccessibility((this.mapInputLayout != null && this.mapInputLayout.mapInputController.state == MapInputController.STATE_UNFOLDED) ? 0 : 4);
        }
        View findViewById2 = onCreateView.findViewById(R.id.button_minimize_map);
        if (findViewById2 != null) {
            findViewById2.setVisibility(0);
            findViewById2.setOnClickListener(new MapToggleClickListener(this));
            // SRC_IN tints only the icon's own pixels with the collapse color.
            if (findViewById2 instanceof ImageView) {
                ((ImageView) findViewById2).setColorFilter(requireContext().getColor(R.color.haf_request_map_icon_collapse), PorterDuff.Mode.SRC_IN);
            }
        }
        // The touch listener goes on the button when there is one and otherwise on the container,
        // so swipes reach the gesture detector either way.
        if (findViewById2 != null) {
            findViewById2.setOnTouchListener(new MinimizeTouchListener(this));
        } else {
            View view = this.minimizeContainer;
            if (view != null) {
                view.setOnTouchListener(new MinimizeTouchListener(this));
            }
        }
        RequestScreenMapInputLayout requestScreenMapInputLayout2 = (RequestScreenMapInputLayout) onCreateView.findViewById(R.id.layout_map_container);
        this.mapInputLayout = requestScreenMapInputLayout2;
        if (requestScreenMapInputLayout2 != null) {
            requestScreenMapInputLayout2.setMapViewModel(getMapViewModel());
            this.mapInputLayout.setVisibility(0);
            MapInputController controller = this.mapInputLayout.mapInputController;
            // Cleared first so that the controller holds only the animators added below.
            controller.hideAnimations.clear();
            controller.showAnimations.clear();
            View view2 = this.minimizeContainer;
            if (view2 != null) {
                this.mapInputLayout.addListeners(new HideAnimation(view2), new ShowAnimation(view2));
            }
        }
        View findViewById3 = onCreateView.findViewById(R.id.view_map_fastselector);
        if (findViewById3 != null) {
            findViewById3.setTag("T|left|top");
            this.mapInputLayout.addListeners(new HideAnimation(findViewById3), new ShowAnimation(findViewById3));
        }
        // The base class's notification view moves with the same hide and show animations.
        MapHintContainerView view3 = this.notificationView;
        this.mapInputLayout.addListeners(new HideAnimation(view3), new ShowAnimation(view3));
        return onCreateView;
    }

    @Override
    public final void onStart() {
        super.onStart();
        RequestScreenMapInputLayout requestScreenMapInputLayout = this.mapInputLayout;
        if (requestScreenMapInputLayout != null) {
            // Registered only while the fragment is started and removed again in onStop, so a
            // stopped fragment gets no scroll or center calls.
            requestScreenMapInputLayout.mapInputController.scrollListeners.add(this);
            this.mapInputLayout.mapInputController.centerListeners.add(this);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        RequestScreenMapInputLayout requestScreenMapInputLayout = this.mapInputLayout;
        if (requestScreenMapInputLayout != null) {
            requestScreenMapInputLayout.mapInputController.scrollListeners.remove(this);
            this.mapInputLayout.mapInputController.centerListeners.remove(this);
        }
    }

    @Override
    public final void onDragFinished(float dx, float dy, int i) {
        Job sessionHandle;
        // Kind 1 cancels a pending location job. Kind 2 stops the input layout animation and may
        // snap to the map center. Any other value does nothing.
        if (i != 2) {
            if (i == 1 && (sessionHandle = getPendingLocationJob()) != null) {
                sessionHandle.cancel(null);
                return;
            }
            return;
        }
        this.mapInputLayout.stopAnimation();
        // Snaps only for a movement of at most 20 on each axis, with no active function and the
        // map ready: dx 12 with dy −18 qualifies, but dx 25 does not. showCenterIfIdle checks
        // activeFunction again under its lock.
        if (Math.abs(dx) <= 20.0f && Math.abs(dy) <= 20.0f && getMapViewModel().activeFunction.getValue() == null && CoreUtilsKt.isItTrue(getMapViewModel().mapReady.getValue())) {
            GeoPoint center = this.mapComponent.getCenter();
            if (center != null) {
                showCenterIfIdle(center);
            }
        }
    }

    @Override
    public final void onGeoEvent(GeoEvent geoEvent) {
        super.onGeoEvent(geoEvent);
        // Long clicks and location events turn follow mode off; short clicks leave it as it is.
        if (geoEvent instanceof MapClickEvent) {
            if (((MapClickEvent) geoEvent).isLong()) {
                LiveDataExtKt.postValueOnUiThread(getMapViewModel().followMode, Boolean.FALSE);
            }
        } else if (geoEvent instanceof LocationGeoEvent) {
            LiveDataExtKt.postValueOnUiThread(getMapViewModel().followMode, Boolean.FALSE);
        }
    }

    /**
     * Animator provider that slides its view upward out of sight; each request builds a new
     * ObjectAnimator.
     */
    public final class HideAnimation implements AnimatorProvider {

        public final View view;

        public HideAnimation(View view) {
            this.view = view;
        }

        @Override
        public final ObjectAnimator createAnimator() {
            float translationY = this.view.getTranslationY();
            // The shift equals the view's bottom. From translation 0 with bottom 120, it animates
            // from 0 to −120, which puts the bottom edge at the parent's top. A bottom of 0 or
            // less uses a very large fixed shift instead.
            float translationY2 = translationY - (this.view.getBottom() > 0 ? this.view.getBottom() : 2.1474836E09F);
            View view = this.view;
            // The duration comes from a material motion integer resource; getResources needs the
            // fragment to be attached.
            return ObjectAnimator.ofFloat(view, "translationY", translationY, translationY2).setDuration(MapFragment.this.getResources().getInteger(R.integer.material_motion_duration_short_2));
        }
    }

    /**
     * Animator provider that slides its view from its current offset back to translation 0, its
     * laid-out place, with the same duration as HideAnimation.
     */
    public final class ShowAnimation implements AnimatorProvider {

        public final View view;

        public ShowAnimation(View view) {
            this.view = view;
        }

        @Override
        public final ObjectAnimator createAnimator() {
            return ObjectAnimator.ofFloat(this.view, "translationY", new float[]{this.view.getTranslationY(), 0.0f}).setDuration(MapFragment.this.getResources().getInteger(R.integer.material_motion_duration_short_2));
        }
    }

    /**
     * Hands the touches on the map's minimize button (or its container) to the gesture detector the
     * map screen last received, so a swipe there folds the map like a swipe on the map itself. Before
     * a detector arrives the touches go on to the view as usual.
     */
    public static final class MinimizeTouchListener implements View.OnTouchListener {
        public final MapFragment fragment;

        public MinimizeTouchListener(MapFragment mapFragment) {
            this.fragment = mapFragment;
        }

        @Override
        public final boolean onTouch(View view, MotionEvent event) {
            ExtendedGestureDetector detector = this.fragment.gestureDetector;
            // When the detector does not consume an event, false lets the view handle it, so the
            // button's click listener still works.
            return detector != null && detector.onTouchEvent(event);
        }
    }

    /**
     * Tracks the center the map reports while follow mode is off, with the zoom last reported, so
     * that a follow-mode camera move (see {@link CameraChangeListener}) is compared with where the map
     * really stands. Follow mode tracks its own centers.
     */
    public static final class MapCenterObserver implements ValueObserver<GeoPoint> {
        public final MapFragment fragment;

        public MapCenterObserver(MapFragment mapFragment) {
            this.fragment = mapFragment;
        }

        @Override
        public final void onChanged(GeoPoint center) {
            if (center == null || Boolean.TRUE.equals(this.fragment.getMapViewModel().followMode.getValue())) {
                return;
            }
            Float zoom = this.fragment.getMapViewModel().floatZoomLiveData.getValue();
            this.fragment.centerPoint = center;
            // A null zoom keeps the previous one, so centerZoom may have come with an earlier
            // center.
            if (zoom != null) {
                this.fragment.centerZoom = zoom;
            }
        }
    }

    /**
     * Forgets the tracked center once it has left the map's visible area, so the next follow-mode
     * camera move counts as a new position.
     */
    public static final class MapBoundsObserver implements ValueObserver<BoundingBox> {
        public final MapFragment fragment;

        public MapBoundsObserver(MapFragment mapFragment) {
            this.fragment = mapFragment;
        }

        @Override
        public final void onChanged(BoundingBox visibleArea) {
            // A null box or no tracked center changes nothing, and a center still inside the box
            // is kept.
            if (visibleArea != null && this.fragment.centerPoint != null && !visibleArea.contains(this.fragment.centerPoint)) {
                this.fragment.centerPoint = null;
            }
        }
    }

    /**
     * Disables the center marker of the map input layout while the map's bottom sheet is hidden, and
     * enables it again once the sheet is back; a screen without the input layout is left alone.
     */
    public static final class CenterMarkerDisableObserver implements ValueObserver<Boolean> {
        public final MapFragment fragment;

        public CenterMarkerDisableObserver(MapFragment mapFragment) {
            this.fragment = mapFragment;
        }

        @Override
        public final void onChanged(Boolean hidden) {
            if (this.fragment.mapInputLayout != null) {
                // Boolean.TRUE.equals makes a null value count as shown, so the marker stays
                // enabled.
                this.fragment.mapInputLayout.setDisableCenterMarker(Boolean.TRUE.equals(hidden));
            }
        }
    }
}
