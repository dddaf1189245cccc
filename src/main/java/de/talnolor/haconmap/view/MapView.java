/*
 * Displays a tile map as an Android ViewGroup whose scroll offset is the map's pixel position at
 * the current zoom level. Touch events are corrected for view movement, then go through two-finger
 * gesture classification, inline rotation tracking, an overlay touch proxy and the scale and
 * gesture detectors, all of which change the shared ViewTransform and the scroll state. Every
 * scrollTo clamps the offset, recomputes the visible bounds and center, and queues a camera
 * report; applyCameraChange delivers that report only when no finger is down and the scroller has
 * finished. onDraw stores the inverse canvas matrix, and later touch events use it to map their
 * coordinates into the rotated frame. Zoom changes go through setZoom, either directly or when a
 * scale animation ends.
 */
package de.talnolor.haconmap.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Scroller;

import de.talnolor.app.MainConfig;
import de.talnolor.maps.MapAnimationCallback;
import de.talnolor.model.GeoPoint;
import de.talnolor.utils.AppUtils;

import talnolor.BitmapTileLoader;
import talnolor.CameraChangeListener;
import talnolor.CleanupTask;
import talnolor.DefaultTileProvider;
import talnolor.GeometryClickListener;
import talnolor.MapClickListener;
import talnolor.MapGestureListener;
import talnolor.MapLayerState;
import talnolor.MapOverlayList;
import talnolor.MapScaleListener;
import talnolor.MapTouchHandler;
import talnolor.MarkerClickListener;
import talnolor.MultiTouchTracker;
import talnolor.NoBoundsScaleAnimation;
import talnolor.Overlay;
import talnolor.Projection;
import talnolor.RotateGestureDetector;
import talnolor.TileCache;
import talnolor.TileOverlay;
import talnolor.TileProvider;
import talnolor.TileSourceProvider;
import talnolor.TouchListener;
import talnolor.ViewTransform;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class MapView extends ViewGroup {
    /**
     * Called from applyCameraChange, and only when the center, zoom or bearing differs from the
     * last reported values.
     */
    public CameraChangeListener cameraChangeListener;
    public MarkerClickListener markerClickListener;
    public GeometryClickListener geometryClickListener;
    public MapClickListener mapClickListener;
    /**
     * Passed to the touch proxy together with every touch event.
     */
    public TouchListener mapLongClickListener;
    /**
     * Fired at most once, from scrollTo when the scroller has finished, and then cleared.
     */
    public MapAnimationCallback animationCallback;

    /**
     * lastWidth and lastHeight hold the size from the previous onLayout, so that a resize can
     * shift the scroll by half the size difference.
     */
    public int lastHeight, lastWidth, zoomLevel;
    /**
     * Map center of the current view.
     */
    public GeoPoint currentCenter;

    /**
     * Drives animated scrolling: animateToPosition starts it, and computeScroll feeds its
     * positions into scrollTo.
     */
    public final Scroller scroller;
    /**
     * Stores view and overlay transformations.
     */
    public final ViewTransform transform;
    public final GestureDetector gestureDetector;
    public final ScaleGestureDetector scaleDetector;
    public final RotateGestureDetector rotateDetector;
    public final MapLayerState rotationListener;
    public final MapOverlayList overlayManager;
    public final MapTouchHandler touchProxy;
    public TileSourceProvider tileProvider;
    public TileOverlay tileOverlay;
    public Rect visibleBounds;
    public MapProjection projection;
    /**
     * Hold the clamped scroll position last passed to super.scrollTo by this view's scrollTo.
     */
    public int scrollOffsetX = 0, scrollOffsetY = 0;

    /**
     * redrawPending is cleared at the end of each onDraw. cameraUpdatePending is set by every
     * scrollTo and when a rotation gesture ends, and cleared once applyCameraChange has run its
     * checks.
     */
    public boolean redrawPending, cameraUpdatePending;
    /**
     * Set when the last finger lifts or the gesture is cancelled; applyCameraChange uses it to
     * tell user-driven camera changes from programmatic ones.
     */
    public long lastTouchTime = 0L;

    /**
     * Previously reported center position.
     */
    public GeoPoint lastCenter;
    /**
     * Previously reported bearing/rotation.
     */
    public float lastBearing;
    /**
     * Previously reported zoom level.
     */
    public int lastZoom;

    /**
     * Notifies the camera change listener once the map has come to rest.
     */
    public void applyCameraChange() {
        // Reports are held back while a finger is down or a fling or animated scroll is still
        // running, so a single gesture produces one report after it settles rather than one for
        // each frame.
        if (cameraUpdatePending && !touchActive && scroller.isFinished()) {
            GeoPoint center = getCenter();
            // The change counts as user-driven when the touch ended less than 300 ms ago. For
            // example, a lift at t followed by the scroller settling at t+200 gives true; settling
            // at t+500 gives false.
            boolean userInteraction = System.currentTimeMillis() - lastTouchTime < 300;
            if (cameraChangeListener != null && center != null) {
                int curZoom = zoomLevel;
                float curBearing = transform.rotation;
                if (lastCenter == null || !lastCenter.equals(center) || lastZoom != curZoom || lastBearing != curBearing) {
                    cameraChangeListener.onCameraChange(center, curZoom, curBearing, userInteraction);
                }
                // The baseline is updated even when nothing changed, but only while a listener is
                // set and a center exists; the pending flag below is cleared in all cases.
                lastCenter = center;
                lastZoom = curZoom;
                lastBearing = curBearing;
            }
            cameraUpdatePending = false;
        }
    }

    public GeoPoint getCenter() {
        // Returns a fresh GeoPoint so that callers cannot alter the view's stored center.
        return currentCenter == null ? null : new GeoPoint(currentCenter.getLatitudeE6Copy(), currentCenter.getLongitudeE6Copy());
    }

    @Override
    public void computeScroll() {
        // The framework calls this during drawing. While the scroller is running, its current
        // position goes through this view's clamping scrollTo.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
        }
    }

    /**
     * Returns the maximum zoom level supported by all tile overlays.
     */
    public int getMaxZoom() {
        // When the base overlay is visible, its own limit is returned without looking at other
        // overlays. Otherwise the result is the smallest maximum among the base and every
        // TileOverlay in the list. For example, a hidden base with 18 and overlays with 16 and 19
        // gives 16.
        int zoom = tileOverlay.getMaxZoomLevel();
        if (!tileOverlay.visible) {
            Iterator<?> it = overlayManager.iterator();
            while (it.hasNext()) {
                Overlay layer = (Overlay) it.next();
                if (layer instanceof TileOverlay) {
                    TileOverlay tile = (TileOverlay) layer;
                    if (tile.getMaxZoomLevel() < zoom) {
                        zoom = tile.getMaxZoomLevel();
                    }
                }
            }
        }
        return zoom;
    }

    /**
     * Returns the minimum zoom level supported by all tile overlays.
     */
    public int getMinZoom() {
        // Mirrors getMaxZoom: when the base is hidden, the largest minimum among the base and the
        // tile overlays wins, so the range is the overlap of all of them.
        int zoom = tileOverlay.getMinZoomLevel();
        if (!tileOverlay.visible) {
            Iterator<?> it = overlayManager.iterator();
            while (it.hasNext()) {
                Overlay layer = (Overlay) it.next();
                if (layer instanceof TileOverlay) {
                    TileOverlay tile = (TileOverlay) layer;
                    if (tile.getMinZoomLevel() > zoom) {
                        zoom = tile.getMinZoomLevel();
                    }
                }
            }
        }
        return zoom;
    }

    public Rect getVisibleBounds(Rect rect) {
        // A null argument makes the method allocate the result, and the stored bounds are copied
        // into it, so callers may modify the returned rect.
        if (rect == null) {
            rect = new Rect();
        }
        // Before the first scrollTo, the bounds default to the view's own size with its origin at
        // zero.
        if (visibleBounds == null) {
            visibleBounds = new Rect(0, 0, getWidth(), getHeight());
        }
        rect.set(visibleBounds);
        return rect;
    }

    public int getZoom() {
        // While a zoom animation runs, this reports the destination level, so calls made
        // mid-animation (setZoomAndCenter, animateToPosition) compute pixels at the zoom the map
        // is heading to.
        return animating.get() ? targetZoom.get() : zoomLevel;
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        // Children fill the whole map by default.
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Tracks the number of pointers and returns true when a multi-touch
     * gesture ends with the last finger lifted.
     */

    public final AtomicInteger targetZoom = new AtomicInteger();
    /**
     * Both are atomic: onAnimationStart, onAnimationEnd and animateToPosition change them and
     * getZoom reads them.
     */
    public final AtomicBoolean animating = new AtomicBoolean(false);
    /**
     * Set when more than one extra pointer has gone down, and cleared by ACTION_UP or by a scale
     * gesture in progress in onTouchEvent.
     */
    public boolean multiTouchActive = false;
    public int pointerCount = 0;

    /**
     * Returns true only on the final ACTION_UP of a gesture that was multi-touch, and only when no
     * zoom animation is running; every ACTION_UP resets the counter and the flag. onTouchEvent ORs
     * this result into its return value.
     */
    public boolean handleMultiTouch(MotionEvent ev) {
        int count = ev.getPointerCount();
        for (int i = 0; i < count; i++) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    pointerCount = 0;
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    --pointerCount;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    ++pointerCount;
                    multiTouchActive = pointerCount > 1;
                    break;
                case MotionEvent.ACTION_UP: {
                    if (!animating.get() && multiTouchActive) {
                        multiTouchActive = false;
                        pointerCount = 0;
                        return true;
                    }
                    multiTouchActive = false;
                    pointerCount = 0;
                }
            }
        }
        return false;
    }

    /**
     * Set new Zoom level and center.
     *
     * @param nextZoom New zoom level.
     */
    public void setZoomAndCenter(int nextZoom, GeoPoint center) {
        // The request is dropped, not deferred, while the view has no size yet.
        if (getWidth() > 0 && getHeight() > 0) {
            // A non-animated setZoom leaves the scroll untouched, so the explicit scrollTo to the
            // center's pixel position is what places the map.
            setZoom(nextZoom, false);
            Point centerPx = projection.toPixel(getZoom(), center);
            scrollTo(centerPx.x, centerPx.y);
        }
    }

    /**
     * Sets the zoom level, clamped to the supported range. If requested, the
     * current view center is kept.
     *
     * @return Zoom level.
     */
    public int setZoom(int nextZoom, boolean animated) {
        // keep base zoom level within base limits
        nextZoom = Math.max(getMinZoom(), Math.min(getMaxZoom(), nextZoom));
        int currentZoom = this.zoomLevel;
        // The new level is stored before any scrollTo because scrollTo computes its clamping
        // bounds from zoomLevel.
        this.zoomLevel = nextZoom;
        if (animated) {
            if (nextZoom > currentZoom) {
                int width = getWidth() / 2, height = getHeight() / 2;
                // When zooming in, the geographic point under the view center is resolved at the
                // old level and then scrolled to at the new level, which keeps that point
                // centered.
                GeoPoint geopoint = projection.toGeoPoint(width, height, currentZoom);
                if (geopoint == null) {
                    // fall back to the origin if the center cannot be resolved
                    geopoint = new GeoPoint(0, 0);
                }
                Point centerPx = projection.toPixel(nextZoom, geopoint);
                scrollTo(centerPx.x, centerPx.y);

            } else if (nextZoom < currentZoom) {
                // When zooming out, each level halves the pixel coordinates, so the scroll is
                // shifted right by the level difference: a scroll of 800 zoomed out by 2 levels
                // becomes 200. The arithmetic shift rounds negative offsets downward, so -3 by one
                // level gives -2.
                int shift = currentZoom - nextZoom;
                scrollTo(getScrollX() >> shift, getScrollY() >> shift);
            }
        }
        return this.zoomLevel;
    }

    public final NoBoundsScaleAnimation zoomAnimation;

    /**
     * Builds the shared ViewTransform first, because the tile overlay, every gesture listener and
     * the rotation state all receive the same instance and mutate it.
     */
    public MapView(Context context) {
        super(context);
        // set layout and flags
        setWillNotDraw(false);

        // overall map properties
        projection = new MapProjection(getContext(), this);

        // scrolling offsets
        scroller = new Scroller(context);
        // setup scrolling properties and set scroller
        transform = new ViewTransform();
        // Starts from the identity: no scale, no rotation, pivot at the origin, with the changed
        // flag set so that the first draw recomputes from it.
        transform.scale = 1.0f;
        transform.pivotX = 0.0f;
        transform.pivotY = 0.0f;
        transform.rotation = 0.0f;
        transform.changed = true;
        transform.matrix = new Matrix();
        transform.view = this;
        transform.scroller = scroller;

        TileCache tilesCache = new TileCache(context);
        DefaultTileProvider defaultProvider = new DefaultTileProvider(context, tilesCache, this);
        tileProvider = defaultProvider;
        // Registers the filesystem, zip file and download sources with the default provider, in
        // that order.
        defaultProvider.addSourceType(TileSourceProvider.SourceType.FILESYSTEM);
        tileProvider.addSourceType(TileSourceProvider.SourceType.ZIPFILE);
        tileProvider.addSourceType(TileSourceProvider.SourceType.DOWNLOAD);
        // Create Tile overlay object
        tileOverlay = new TileOverlay(tileProvider, transform);

        // Setup overall Touch handling
        overlayManager = new MapOverlayList(tileOverlay);
        gestureDetector = new GestureDetector(context, new MapGestureListener(this, transform));
        MapScaleListener scaleListener = new MapScaleListener();
        scaleListener.mapView = this;
        scaleListener.transform = transform;
        scaleDetector = new ScaleGestureDetector(context, scaleListener);
        rotationListener = new MapLayerState();
        rotationListener.mapView = this;
        rotationListener.transform = transform;
        rotationListener.rotationActive = true;
        rotateDetector = new RotateGestureDetector(context, rotationListener);

        touchProxy = new MapTouchHandler();
        // The touch proxy posts its work to the main thread's looper.
        touchProxy.handler = new Handler(Looper.getMainLooper());
        touchProxy.mapView = this;

        gestureTracker = new MultiTouchTracker();
        gestureTracker.pointerHistory = new HashMap<>();
        gestureTracker.state = MultiTouchTracker.GestureMode.STATE_UNDEF;

        // The shared zoom-in animation scales from 1 to 2 around the view center; its duration
        // comes from the TILES_ANIMATION_DURATION setting, defaulting to 500 ms.
        zoomAnimation = new NoBoundsScaleAnimation(1.0f, 2.0f, 1.0f, 2.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        zoomAnimation.setDuration(MainConfig.instance.config.getInt("TILES_ANIMATION_DURATION", 500));
    }

    public final MultiTouchTracker gestureTracker;
    /**
     * Locked to the first non-undefined classification from gestureTracker within a gesture, and
     * reset when the last finger lifts.
     */
    public MultiTouchTracker.GestureMode gestureState = MultiTouchTracker.GestureMode.STATE_UNDEF;

    /**
     * While false, the inline rotation tracking in onTouchEvent is skipped entirely.
     */
    public boolean rotationEnabled = false;
    /**
     * The view's left and top at ACTION_DOWN; every later event of the gesture reads it to correct
     * for the view moving underneath the finger.
     */
    public Point touchOrigin;

    /**
     * Copies every pointer of the event with its coordinates shifted by the offset, keeping
     * timing, action, meta, button and source fields. The caller owns the result and must recycle
     * it.
     */
    public static MotionEvent offsetMotionEvent(MotionEvent ev, int offsetX, int offsetY) {
        MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[ev.getPointerCount()];
        MotionEvent.PointerProperties[] pp = new MotionEvent.PointerProperties[ev.getPointerCount()];
        for (int x = 0; x < ev.getPointerCount(); x++) {
            pc[x] = new MotionEvent.PointerCoords();
            ev.getPointerCoords(x, pc[x]);
            pc[x].x = pc[x].x + offsetX;
            pc[x].y = pc[x].y + offsetY;

            pp[x] = new MotionEvent.PointerProperties();
            ev.getPointerProperties(x, pp[x]);
        }
        return MotionEvent.obtain(ev.getDownTime(), ev.getEventTime(), ev.getAction(), ev.getPointerCount(), pp, pc, ev.getMetaState(), ev.getButtonState(), ev.getXPrecision(), ev.getYPrecision(),
                ev.getDeviceId(), ev.getEdgeFlags(), ev.getSource(), ev.getFlags());
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int actionMasked = event.getActionMasked();

        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
                touchOrigin = new Point(getLeft(), getTop());
                touchActive = true;
                break;
        }

        MotionEvent retEvent = null;
        // If the view has moved since the gesture began, coordinates are shifted back into the
        // original frame. For example, if the view moved 10 px right, the same screen point reads
        // 10 px smaller, and adding getLeft()-touchOrigin.x (10) restores it.
        if (touchOrigin.y != getTop() || touchOrigin.x != getLeft()) {
            retEvent = offsetMotionEvent(event, getLeft() - touchOrigin.x, getTop() - touchOrigin.y);
        } else {
            retEvent = event;
        }

        // classify a two-finger gesture as rotation or zoom
        if (retEvent.getPointerCount() == 2) {
            gestureTracker.addPointerCoords(retEvent, 0);
            gestureTracker.addPointerCoords(retEvent, 1);
            HashMap<String, List<MotionEvent.PointerCoords>> history = gestureTracker.pointerHistory;
            List<MotionEvent.PointerCoords> first = history.get(MultiTouchTracker.FIRST_POINTER);
            List<MotionEvent.PointerCoords> second = history.get(MultiTouchTracker.SECOND_POINTER);
            // Classification waits until both pointer histories hold at least 14 samples, and then
            // compares the first sample with the latest common one.
            if (first != null && first.size() >= 14 && second != null && second.size() >= 14) {
                int last = Math.min(second.size(), first.size()) - 1;
                double startAngle = MultiTouchTracker.getAngle(first.get(0), second.get(0));
                double endAngle = MultiTouchTracker.getAngle(first.get(last), second.get(last));
                MotionEvent.PointerCoords firstStart = first.get(0);
                MotionEvent.PointerCoords secondStart = second.get(0);
                double startDistance = Math.sqrt(Math.pow(secondStart.y - firstStart.y, 2.0) + Math.pow(secondStart.x - firstStart.x, 2.0));
                MotionEvent.PointerCoords firstEnd = first.get(last);
                MotionEvent.PointerCoords secondEnd = second.get(last);
                double endDistance = Math.sqrt(Math.pow(secondEnd.y - firstEnd.y, 2.0) + Math.pow(secondEnd.x - firstEnd.x, 2.0));
                // Start distance over end distance: a pinch from 200 px to 300 px gives 0.67.
                double distanceRatio = Math.abs(startDistance) / Math.abs(endDistance);
                // Rotate only if the angle changed by more than 4 in getAngle's units while the
                // finger distance changed by less than 25%. For example, 200 px to 180 px (ratio
                // 1.11) with an angle change of 10 gives ROTATE, while 200 px to 300 px gives ZOOM
                // regardless of the angle.
                if (Math.abs(startAngle - endAngle) > 4.0 && !(distanceRatio < 0.75) && !(distanceRatio > 1.25)) {
                    gestureTracker.state = MultiTouchTracker.GestureMode.STATE_ROTATE;
                } else {
                    gestureTracker.state = MultiTouchTracker.GestureMode.STATE_ZOOM;
                }
            }
        }

        // Later reclassifications within the same gesture cannot change the mode once it has been
        // set.
        if (!gestureTracker.state.equals(MultiTouchTracker.GestureMode.STATE_UNDEF) && gestureState.equals(MultiTouchTracker.GestureMode.STATE_UNDEF)) {
            gestureState = gestureTracker.state;
        }
        if (rotationEnabled) {
            // The detector keeps tracking during zoom gestures, but only a gesture classified as
            // rotation actually turns the map.
            rotationListener.rotationActive = gestureState.equals(MultiTouchTracker.GestureMode.STATE_ROTATE);
            RotateGestureDetector detector = rotateDetector;
            int action = retEvent.getAction() & MotionEvent.ACTION_MASK;
            MapLayerState listener = detector.listener;
            if (!detector.inProgress) {
                if (action == MotionEvent.ACTION_MOVE) {
                    // A gesture that began sloppy starts rotating the first time a move is no
                    // longer sloppy; ignoreNextRotation makes the first step after the start
                    // produce no rotation.
                    if (detector.sloppyGesture && !(detector.sloppyGesture = detector.isSloppyGesture(retEvent))) {
                        listener.ignoreNextRotation = true;
                        detector.inProgress = true;
                    }
                } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
                    detector.reset();
                    // A second finger resets the detector and snapshots the event as the baseline
                    // for the first rotation delta.
                    detector.previousEvent = MotionEvent.obtain(retEvent);
                    detector.updateState(retEvent);
                    if (!(detector.sloppyGesture = detector.isSloppyGesture(retEvent))) {
                        listener.ignoreNextRotation = true;
                        detector.inProgress = true;
                    }
                }
            } else if (action == MotionEvent.ACTION_MOVE) {
                detector.updateState(retEvent);
                // Only frames whose pressure stays above 67% of the previous frame's pressure are
                // applied, and only those frames replace the baseline event, so skipped frames are
                // measured against the older baseline.
                if (detector.currentPressure / detector.previousPressure > 0.67f) {
                    if (listener.rotationActive) {
                        if (listener.ignoreNextRotation) {
                            // skip the first rotation step of a gesture
                            listener.ignoreNextRotation = false;
                        } else {
                            // The delta is the change in angle of the vector between the two
                            // fingers, in degrees. For example, a previous angle of 0.10 rad and a
                            // current angle of 0.15 rad give about -2.86, so the rotation grows by
                            // 2.86.
                            float delta = (float) ((Math.atan2(detector.previousFingerDiffY, detector.previousFingerDiffX) - Math.atan2(detector.currentFingerDiffY, detector.currentFingerDiffX)) * 180.0 / Math.PI);
                            listener.transform.rotation -= delta;
                            listener.transform.changed = true;
                            listener.mapView.postInvalidate();
                        }
                    }
                    detector.previousEvent.recycle();
                    detector.previousEvent = MotionEvent.obtain(retEvent);
                }
            } else if (action == MotionEvent.ACTION_CANCEL) {
                // Ending or cancelling a non-sloppy rotation marks the camera as changed and tries
                // to report it; the report still waits while touchActive is true.
                if (!detector.sloppyGesture) {
                    MapView view = listener.mapView;
                    view.cameraUpdatePending = true;
                    view.applyCameraChange();
                    view.postInvalidate();
                }
                detector.reset();
            } else if (action == MotionEvent.ACTION_POINTER_UP) {
                detector.updateState(retEvent);
                if (!detector.sloppyGesture) {
                    MapView view = listener.mapView;
                    view.cameraUpdatePending = true;
                    view.applyCameraChange();
                    view.postInvalidate();
                }
                detector.reset();
            }
        }

        try {
            // first the overlay will eat the input
            MotionEvent proxyEvent = MotionEvent.obtain(retEvent);
            if (transform.rotation != 0.0f) {
                proxyEvent.transform(transform.matrix);
            }
            touchProxy.handleTouch(proxyEvent, mapLongClickListener);

            // Single-pointer events never reach the scale detector. While a pinch is in progress,
            // the gesture detector is skipped so that pans and flings do not fight the scale.
            if (retEvent.getPointerCount() != 1) {
                scaleDetector.onTouchEvent(retEvent);
            }
            boolean handled = scaleDetector.isInProgress();
            if (!handled) {
                handled = gestureDetector.onTouchEvent(retEvent);
            } else {
                // reset pinch zoom detection
                multiTouchActive = false;
            }

            MotionEvent viewEvent = MotionEvent.obtain(retEvent);
            if (transform.rotation != 0.0f) {
                viewEvent.transform(transform.matrix);
            }
            // The non-short-circuit | runs all three, so super.onTouchEvent and handleMultiTouch
            // see every event; handleMultiTouch's pointer counting depends on this.
            boolean result = handled | super.onTouchEvent(viewEvent) | handleMultiTouch(retEvent);
            viewEvent.recycle();
            // touchActive is cleared before applyCameraChange because that method does nothing
            // while a touch is active; the gesture classification state is then reset for the next
            // gesture.
            if ((retEvent.getAction() == MotionEvent.ACTION_UP && retEvent.getPointerCount() == 1) || retEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                // last finger is lifted
                touchActive = false;

                lastTouchTime = System.currentTimeMillis();

                applyCameraChange();
                // reset gesture tracker
                gestureTracker.pointerHistory.clear();
                gestureTracker.state = MultiTouchTracker.GestureMode.STATE_UNDEF;
                gestureState = MultiTouchTracker.GestureMode.STATE_UNDEF;
            }
            return result;
        } catch (Exception ex) {
            // On failure the same end-of-gesture state is reset for UP and CANCEL, so a later
            // gesture starts unclassified; no camera report is attempted here.
            Log.w("MapView", "touch handling failed", ex);
            if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
                touchActive = false;
                lastTouchTime = System.currentTimeMillis();
                gestureTracker.pointerHistory.clear();
                gestureTracker.state = MultiTouchTracker.GestureMode.STATE_UNDEF;
                gestureState = MultiTouchTracker.GestureMode.STATE_UNDEF;
            }
            return false;
        } finally {
            // Only the offset copy created by this method is recycled; the incoming event belongs
            // to the caller.
            if (retEvent != event) {
                retEvent.recycle();
            }
        }
    }

    /**
     * True from ACTION_DOWN until the last finger lifts or the gesture is cancelled; camera
     * reports are held back while it is set.
     */
    public boolean touchActive;

    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        // Each trackball unit scrolls 25 px, through the clamping scrollTo.
        scrollBy((int) (event.getX() * 25.0f), (int) (event.getY() * 25.0f));

        return super.onTrackballEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Painted under all layers by onDraw; setBackgroundColor stores it here.
     */
    public int backgroundColor = Color.WHITE;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // keep canvas save count constant
        canvas.save();

        // Tiles and overlays are drawn on top of the background fill.
        canvas.drawColor(backgroundColor);
        if (getWidth() > 0 && getHeight() > 0) {
            int saveCount = canvas.save();
            // viewpoint centered
            canvas.translate(getWidth() / 2, getHeight() / 2);
            TileOverlay baseTiles = overlayManager.tileOverlay;
            if (baseTiles != null && baseTiles.visible) {
                baseTiles.draw(canvas, this);
            }
            // A sorted copy is iterated, so the list's own order is left unchanged and edits made
            // to it during drawing do not disturb these loops.
            ArrayList<Overlay> overlays = new ArrayList<>(overlayManager.overlays);
            Collections.sort(overlays, overlayManager.comparator);
            for (Overlay overlay : overlays) {
                if (overlay.visible && overlay instanceof TileOverlay) {
                    overlay.draw(canvas, this);
                }
            }
            // The scale and pivot set by the gesture listeners are applied here; onAnimationEnd
            // resets them to identity.
            canvas.scale(transform.scale, transform.scale, transform.pivotX, transform.pivotY);
            // rotation handling
            if (transform.pivot != null) {
                canvas.rotate(transform.rotation, transform.pivot.x, transform.pivot.y);
            }
            // center to top-left
            canvas.translate(-getWidth() / 2, -getHeight() / 2);
            canvas.translate(getScrollX(), getScrollY());
            // The inverse of the full canvas matrix is kept in transform.matrix; onTouchEvent maps
            // rotated touches through it.
            canvas.getMatrix().invert(transform.matrix);
            for (Overlay overlay : overlays) {
                if (overlay.visible && !(overlay instanceof TileOverlay)) {
                    overlay.draw(canvas, this);
                }
            }
            // A second pass lets each overlay draw items that must sit above every other overlay's
            // normal layer.
            for (Overlay overlay : overlays) {
                if (overlay.visible && !(overlay instanceof TileOverlay)) {
                    overlay.drawOnTop(canvas, this);
                }
            }
            // Both the inner restoreToCount and the outer restore are needed to return the canvas
            // to its state on entry.
            canvas.restoreToCount(saveCount);
        }

        // restore canvas
        canvas.restore();

        redrawPending = false;
    }

    @Override
    public void onLayout(boolean arg0, int arg1, int arg2, int arg3, int arg4) {
        // When the size changed and a center is known, the scroll shifts by half the size
        // difference. For example, a width going from 1080 to 1200 gives scrollBy(60, 0).
        if (arg0) {
            // current new geometry
            int width = getWidth();
            int height = getHeight();

            // keep center above view
            if (currentCenter != null && (width != lastWidth || height != lastHeight)) {
                int geoDeltaX = (width - lastWidth) / 2;
                int geoDeltaY = (height - lastHeight) / 2;
                scrollBy(geoDeltaX, geoDeltaY);
            }
        }
        // The size is recorded after every layout pass, changed or not, so the next resize is
        // measured from the current size.
        lastHeight = getHeight();
        lastWidth = getWidth();
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // The spec sizes are taken as they are, whatever the mode, so the map fills whatever space
        // it is given.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Flags the shared transform so that consumers of it recompute after any scroll, including
        // those made by the framework.
        transform.changed = true;
    }

    @Override
    public void onDetachedFromWindow() {
        overlayManager.onDetach(this);
        // Cleanup runs on a new background thread so that detaching does not block the UI thread.
        new Thread(new CleanupTask()).start();
        super.onDetachedFromWindow();
    }

    @Override
    public void onAttachedToWindow() {
        // The base tiles are attached first, then every overlay in snapshotReversed order.
        TileOverlay baseTiles = overlayManager.tileOverlay;
        if (baseTiles != null) {
            baseTiles.onAttach();
        }
        List<Overlay> overlays = overlayManager.snapshotReversed();
        for (Overlay overlay : overlays) {
            overlay.onAttach();
        }
        super.onAttachedToWindow();
    }

    @Override
    public void onAnimationEnd() {
        // The animation's visual scaling is dropped (scale 1, pivot at the origin) and replaced by
        // a real zoom step; setZoom is called with animated=true so the view center stays in
        // place.
        animating.set(false);
        transform.scale = 1.0f;
        transform.pivotX = transform.pivotY = 0;
        this.clearAnimation();
        setZoom(targetZoom.get(), true);
        super.onAnimationEnd();
    }

    @Override
    public void onAnimationStart() {
        animating.set(true);
        super.onAnimationStart();
    }

    @Override public void setBackgroundColor(int color) {
		backgroundColor = color;
		invalidate();
	}

    /**
     * Changes the map tile source and removes the tile overlays from the
     * overlay list.
     */
    public void setTileSource(BitmapTileLoader tileSource) {
        // Requires tileProvider to be a DefaultTileProvider, which holds unless setTileProvider
        // installed another type. The new source goes to every sub-provider and to the cache, and
        // is linked back to the provider before the reload.
        overlayManager.onDetach(this);

        // set new source
        DefaultTileProvider defaultProvider = (DefaultTileProvider) tileProvider;
        for (Object p : defaultProvider.tileProviders) {
            ((TileProvider) p).setTileSource(tileSource);
        }
        defaultProvider.cacheProvider.setTileSource(tileSource);
        defaultProvider.tileSource = tileSource;
        tileSource.provider = defaultProvider;
        defaultProvider.reload();

        // The projection is rebuilt so it recomputes its tile size for the current context.
        projection = new MapProjection(getContext(), this);

        // free overlays
        List<Overlay> overlays = overlayManager.snapshotReversed();
        // Every additional TileOverlay is removed from the list, emptied and hidden; the base
        // overlay is held separately and stays in place.
        for (final Overlay overlay : overlays) {
            if (overlay instanceof TileOverlay) {
                overlayManager.overlays.remove(overlay);
                TileOverlay tile = (TileOverlay) overlay;
                tile.tileLoader.clear();
                tile.visible = false;
            }
        }
    }

    /**
     * Set the provider to access tiles.
     *
     * @param tileProvider provider used by the base tile overlay
     */
    public void setTileProvider(TileSourceProvider tileProvider) {
        // A new base overlay is built over the same shared transform and installed in the overlay
        // list's base slot, replacing the previous one.
        this.tileProvider = tileProvider;
        tileOverlay = new TileOverlay(tileProvider, transform);
        overlayManager.tileOverlay = tileOverlay;
    }

    public void setOnCameraChangeListener(CameraChangeListener cameraChangeListener) {
        this.cameraChangeListener = cameraChangeListener;
    }

    public void setOnMarkerClickListener(MarkerClickListener markerClickListener) {
        this.markerClickListener = markerClickListener;
    }

    public void setOnGeometryClickListener(GeometryClickListener geometryClickListener) {
        this.geometryClickListener = geometryClickListener;
    }

    public void setOnMapClickListener(MapClickListener mapClickListener) {
        this.mapClickListener = mapClickListener;
    }

    public void setOnMapLongClickListener(TouchListener mapLongClickListener) {
        this.mapLongClickListener = mapLongClickListener;
    }

    public void setMapAnimationCallback(MapAnimationCallback animationCallback) {
        this.animationCallback = animationCallback;
    }

    public void setRotationEnabled(boolean rotationEnabled) {
        this.rotationEnabled = rotationEnabled;
    }

    @Override
    public void scrollTo(int x, int y) {
        int width = getWidth();
        int height = getHeight();

        // calculate bounds
        int scrollMaxX = Math.abs(width - (projection.tileSize << zoomLevel)) / 2;
        int scrollMaxY = Math.abs(height - (projection.tileSize << zoomLevel)) / 2;

        x = x < -scrollMaxX ? -scrollMaxX : Math.min(x, scrollMaxX);
        y = y < -scrollMaxY ? -scrollMaxY : Math.min(y, scrollMaxY);

        int oldX = scrollOffsetX;
        int oldY = scrollOffsetY;
        scrollOffsetX = x;
        scrollOffsetY = y;
        // View.scrollTo does not invalidate when the position is unchanged, so an explicit
        // invalidate is issued in that case.
        if (x == oldX && y == oldY) {
            invalidate();
        }
        super.scrollTo(scrollOffsetX, scrollOffsetY);
        // tell current view port bounds
        visibleBounds = new Rect(scrollOffsetX - getWidth() / 2, scrollOffsetY - getHeight() / 2, scrollOffsetX + getWidth() - getWidth() / 2, scrollOffsetY + getHeight() - getHeight() / 2);

        // The center is recomputed after each scroll from the geographic point under the view's
        // middle.
        currentCenter = projection.toGeoPoint(getWidth() / 2f, getHeight() / 2f, zoomLevel);
        if (animationCallback != null && scroller.isFinished()) {
            animationCallback.animationFinished();
            animationCallback = null;
        }


        // Every scroll marks the camera as changed; applyCameraChange decides whether the report
        // can go out now or must wait for touch or scrolling to end.
        cameraUpdatePending = true;
        applyCameraChange();
    }

    /**
     * Starts scrolling to the given position and, if the zoom level can still
     * be increased, a zoom animation towards the target zoom level.
     *
     * @param gp where to scroll
     * @return true if a zoom animation was started
     */
    public boolean animateToPosition(GeoPoint gp, int targetZoom, MapAnimationCallback callback) {
        int fromX = this.getScrollX();
        int fromY = this.getScrollY();
        // The target pixel is computed at getZoom(), which during a running zoom animation is the
        // destination level.
        Point px = projection.toPixel(getZoom(), gp);
        setMapAnimationCallback(callback);
        transform.scroller.startScroll(fromX, fromY, px.x - fromX, px.y - fromY);
        postInvalidate();
        if (targetZoom != getZoom()) {
            int maxZoom = getMaxZoom();
            // A zoom animation starts only when the target differs from the current level, the
            // current level is below the maximum and no animation is running. The stored target is
            // capped at the maximum, and onAnimationEnd applies it.
            if ((zoomLevel < maxZoom) && !(animating.get() && (this.targetZoom.get() >= maxZoom))) {
                if (!animating.get()) {
                    this.targetZoom.set(Math.min(getMaxZoom(), targetZoom));
                    animating.set(true);
                    NoBoundsScaleAnimation anim = this.zoomAnimation;
                    // Zooming out uses a fresh 1 to 0.5 animation with the shared duration. The
                    // visual scale is 2 or 0.5 whatever the number of levels between the current
                    // and target zoom.
                    if (targetZoom < zoomLevel) {
                        anim = new NoBoundsScaleAnimation(1.0f, 0.5f, 1.0f, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        anim.setDuration(this.zoomAnimation.getDuration());
                    }
                    startAnimation(anim);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Couples the projection to this view: zoom level and bounds are read live from the map on
     * each call.
     */
    public final class MapProjection extends Projection {
        public final MapView mapView;

        public MapProjection(Context context, MapView mapView) {
            // The tile size is 256 density-independent pixels converted to device pixels.
            super(AppUtils.dpToPx(context, 256.0f));
            this.mapView = mapView;
        }

        @Override
        public int getZoomLevel() {
            return mapView.zoomLevel;
        }

        @Override
        public Rect getBounds(Rect rect) {
            return mapView.getVisibleBounds(rect);
        }
    }
}
