package talnolor;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import de.talnolor.maps.MapAnimationCallback;
import de.talnolor.maps.component.MapComponent;
import de.talnolor.maps.component.ZoomPositionBuilder;
import de.talnolor.model.GeoPoint;
import de.talnolor.model.Location;
import de.talnolor.model.MatchingJourney;

/**
 * Handles camera updates for selected trips.
 * Updates are only applied if the map is loaded.
 */
public final class MapCameraController {

	public final MapComponent mapComponent;
	public final boolean keepZoom;
	public final MutableLiveData<Boolean> animationRunning = new MutableLiveData<>(false);
	public final CameraState defaultState;
	public final CameraState focusState;
	public final CameraState routeState;
	public final MutableLiveData<ZoomPositionBuilder> zoomPosition = new MutableLiveData<>();
	/**
	 * @see #zoomTo(ZoomTarget)
	 */
	public final Handler handler = new Handler(Looper.getMainLooper());
	public MapCameraController(MapComponent mapComponent, boolean keepZoom, Float defaultZoomLevel) {
		super();
		this.mapComponent = mapComponent;
		this.keepZoom = keepZoom;
		// A null default zoom falls back to 0.
		defaultState = new CameraState(defaultZoomLevel != null ? defaultZoomLevel : 0f, false, false, false, false);
		// The focus state tilts the camera and follows the trip's bearing at zoom 17.
		focusState = new CameraState(17f, true, true, false, true);
		// The route state keeps following the trip at zoom 17 without bearing or tilt.
		routeState = new CameraState(17f, false, false, true, true);
	}

	/**
	 * Returns whether the focus state is active.
	 */
	public final synchronized boolean isFocusActive() {
		return focusState.active;
	}

	/**
	 * Resets the camera states. If the focus state was active and a target is given,
	 * the route state follows the target after a short delay.
	 */
	public final void zoomTo(ZoomTarget journey) {
		synchronized (this) {
			// Camera interaction stays blocked while the states are reset.
			mapComponent.setBlockingCameraInteraction(true);
			boolean wasFocusActive = focusState.active;
			defaultState.reset();
			focusState.reset();
			if (journey != null && wasFocusActive) {
				CameraState state = this.routeState;
				state.animating = true;
				state.active = true;
				state.callback = new CameraCallback(state, journey);
				// The route state takes over only when focus was active before and a target is
				// given; it starts 300 ms later through the main looper.
				handler.postDelayed(new DeferredCallbackRunner(state, journey), 300L);
			} else {
				this.routeState.reset();
			}
			// The flag is cleared in both branches, after the states have changed.
			animationRunning.setValue(false);
		}
	}

	/**
	 * Whether following a train is offered: the live map's followTrain3D option, handed in as
	 * keepZoom.
	 */
	public final boolean isFollowEnabled() {
		return keepZoom;
	}

	/**
	 * Starts following the target: the other states are reset and the focus state takes the
	 * camera to the target, then keeps it there on each update.
	 */
	public final void enableOperations(ZoomTarget journey) {
		synchronized (this) {
			defaultState.reset();
			routeState.reset();
			if (journey == null) {
				return;
			}
			CameraState state = this.focusState;
			synchronized (state) {
				state.active = true;
				state.animating = true;
				state.callback = new CameraCallback(state, journey);
				// Not a request of its own animation, so it passes while the state animates.
				state.applyZoom(false, journey);
			}
			animationRunning.setValue(true);
		}
	}

	/**
	 * Moves the camera to the target's current position at no less than minZoomLevel; the
	 * current zoom is kept when it is higher. Nothing happens before the map is loaded.
	 */
	public final void enableZoomOperations(ZoomTarget journey, int minZoomLevel) {
		if (journey == null || !mapComponent.isMapLoaded()) {
			return;
		}
		GeoPoint point = journey.trip != null
				? journey.trip.getPositionAt(System.currentTimeMillis(), null, false)
				: journey.journey != null ? journey.journey.getGeoPoint() : null;
		if (point == null) {
			return;
		}
		zoomPosition.setValue(new ZoomPositionBuilder()
				.setBoundsValue(point)
				.setZoomValue(Math.max(mapComponent.getZoomLevel(), (float) minZoomLevel))
				.setIsAnimated(true));
	}

	/**
	 * Told when the camera has reached the position of a state: the state may animate again.
	 */
	public final class CameraCallback implements MapAnimationCallback {
		public final CameraState state;
		public final ZoomTarget target;

		public CameraCallback(CameraState state, ZoomTarget target) {
			this.state = state;
			this.target = target;
		}

		@Override
		public void animationFinished() {
			state.animating = false;
		}
	}

	public static final class ZoomTarget {
		public ZoomTarget(MatchingJourney journey) {
			super();
			this.trip = journey;
		}

		public ZoomTarget() {
			super();
		}

		public MatchingJourney trip;
		public Location journey;
	}

	public final class CameraState {

		public CameraState(float zoomLevel, boolean useBearing, boolean tilted, boolean keepUpdated, boolean fitBounds) {
			super();
			this.zoomLevel = zoomLevel;
			this.useBearing = useBearing;
			this.tilted = tilted;
			this.keepUpdated = keepUpdated;
			this.fitBounds = fitBounds;
		}

		/**
		 * Tilt the camera to the horizon
		 */
		public final boolean tilted;
		/**
		 * Whether the camera follows the bearing of the trip
		 */
		public final boolean useBearing;
		/**
		 * Whether this state currently controls the camera
		 */
		public volatile boolean active;
		public volatile boolean animating;
		/**
		 * Callback passed on with each zoom position.
		 */
		public CameraCallback callback;
		public float zoomLevel;
		public final boolean keepUpdated;
		/**
		 * Whether to use zoomLevel instead of the map's current zoom level.
		 */
		public final boolean fitBounds;
		/**
		 * Receives the bearing sector of the trip; reused on each update.
		 */
		public final int[] bearingBuffer = new int[1];

		/**
		 * Publishes a new zoom position for the target if the map is loaded and this state is active.
		 */
		public final synchronized void applyZoom(boolean animating, ZoomTarget journey) {

			// A request that is itself animated is skipped while this state is still animating, so
			// animations do not pile up.
			if (mapComponent.isMapLoaded() && active && (!this.animating || !animating) && journey != null) {

				long now = System.currentTimeMillis();
				// A null buffer means getPositionAt returns no bearing; the bearing is read only
				// when useBearing is set.
				int[] bearingBuffer = this.useBearing ? this.bearingBuffer : null;
				// A trip takes precedence over a location; if neither is set, no position is
				// published.
				GeoPoint movedPoint = journey.trip != null
						? journey.trip.getPositionAt(now, bearingBuffer, false)
						: journey.journey != null ? journey.journey.getGeoPoint() : null;
				if (movedPoint != null) {
					ZoomPositionBuilder positionBuilder = new ZoomPositionBuilder();
					positionBuilder.setBoundsValue(movedPoint).setBearingValue(useBearing ? SectorGeometry.sectorToAngle(bearingBuffer[0]) : 0).setIsAnimated(this.animating);
					if (tilted) {
						positionBuilder.setTiltValue(90f);
					} else {
						positionBuilder.setTiltValue(0f);
					}
					if (!fitBounds) {
						positionBuilder.setZoomValue(mapComponent.getZoomLevel());
					} else {
						positionBuilder.setZoomValue(zoomLevel);
					}
					positionBuilder.setCallback(callback);
					zoomPosition.setValue(positionBuilder);
				}
			}
		}

		public final void reset() {
			active = false;
			animating = false;
			// Each reset publishes null, so observers drop the pending position.
			zoomPosition.setValue(null);
		}
	}
}
