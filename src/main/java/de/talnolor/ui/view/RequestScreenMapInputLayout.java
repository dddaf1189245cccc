/*
 * Frame layout that lets its own MapInputController watch touches passing to its children and,
 * when expanding is enabled, draws a centre marker over them. The constructor registers the layout
 * as scroll and centre listener of that controller, whose callbacks set centerPending and
 * hideCenterMarker. dispatchDraw reads those flags, the controller state and the offsets to choose
 * and place the marker, and each setter that changes them invalidates so the marker is redrawn.
 * stopAnimation replays the controller's show animations when its views were hidden.
 */
package de.talnolor.ui.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import de.talnolor.android.R;
import de.talnolor.map.viewmodel.MapViewModel;

import talnolor.AnimatorProvider;
import talnolor.MapFragment;
import talnolor.MapInputController;

import java.util.HashSet;

/**
 * Layout that draws a map center marker above its content and passes touch events
 * to the map input handling.
 */
public class RequestScreenMapInputLayout extends FrameLayout implements
        MapInputController.ScrollListener,
        MapInputController.CenterListener {

    /**
     * Set by a scroll in state 1 and cleared by stopAnimation; while set, the normal marker
     * drawable is drawn.
     */
    public boolean centerPending = false;
    public boolean hideCenterMarker = false;
    public boolean disableCenterMarker = false;

    public boolean expandingEnabled = false;

    /**
     * Pixel shifts of the marker from the canvas centre, applied in dispatchDraw.
     */
    public int markerOffsetHorizontal;
    public int markerOffsetVertical;

    public final MapInputController mapInputController;
    public final Drawable selectedDrawable;
    public final Drawable normalDrawable;

    public RequestScreenMapInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        mapInputController = new MapInputController(getContext());
        // Registered here, so the callbacks below run for controller events from construction on.
        mapInputController.scrollListeners.add(this);
        mapInputController.centerListeners.add(this);

        selectedDrawable = getContext().getDrawable(R.drawable.haf_map_center_selector_selected);
        normalDrawable = getContext().getDrawable(R.drawable.haf_map_center_selector_normal);

    }

    /**
     * add listeners for map animation
     *
     * @param hideListener The hide animation listener.
     * @param showListener The show animation listener.
     */
    public final void addListeners(MapFragment.HideAnimation hideListener, MapFragment.ShowAnimation showListener) {
        // stopAnimation builds its animators from the show list.
        mapInputController.hideAnimations.add(hideListener);
        mapInputController.showAnimations.add(showListener);
    }

    @Override
    public final void onMapStateChanged(int state) {
        // Only state 1 brings a hidden marker back; other states just trigger a redraw.
        // postInvalidate lets this callback run off the UI thread.
        if (state == 1) {
            hideCenterMarker = false;
        }
        postInvalidate();
    }

    /**
     * Stop map animation
     */
    public final void stopAnimation() {
        // Acts only when the controller marked its views hidden; the flag is cleared first, so a
        // repeated call skips the animation.
        if (mapInputController.viewsHidden) {
            mapInputController.viewsHidden = false;
            // end a still running animation
            if (mapInputController.animatorSet != null) {
                // Ending the previous set jumps its animations to their end values before the new
                // set starts.
                mapInputController.animatorSet.end();
            }

            mapInputController.animatorSet = new AnimatorSet();

            // A fresh animator is created from each show provider, and all are played together
            // with the controller's interpolator.
            HashSet<Animator> animations = new HashSet<>(mapInputController.showAnimations.size());
            for (AnimatorProvider provider : mapInputController.showAnimations) {
                animations.add(provider.createAnimator());
            }

            mapInputController.animatorSet.playTogether(animations);
            mapInputController.animatorSet.setInterpolator(MapInputController.createInterpolator(true));
            mapInputController.animatorSet.start();
        }
        // Cleared whether or not an animation ran, so the next draw uses the selected marker
        // unless the controller is folded.
        centerPending = false;
        invalidate();
    }

    @Override
    public final void onMapScrolled(float dX, float dY, int state) {
        if (state == 1) {
            centerPending = true;
            setHideCenterMarker(false);
            invalidate();
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        if (expandingEnabled) {
            mapInputController.onTouch(this, ev);
            // Children still receive every event; in this mode the controller only observes and
            // the layout never intercepts.
            return false; // let the touch event pass on to the children
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Drawing after super puts the marker above all children.
        super.dispatchDraw(canvas);
        if (expandingEnabled) {
            if (!hideCenterMarker && !disableCenterMarker) {
                // Example: canvas 400 by 600, a 40 by 40 drawable and offsets 0 and -20 give a
                // centre of 200,280 and bounds from 180,260 to 220,300.
                Drawable drawable = (mapInputController.state == MapInputController.STATE_FOLDED || centerPending)
                        ? normalDrawable : selectedDrawable;
                int w2 = drawable.getIntrinsicWidth() / 2;
                int h2 = drawable.getIntrinsicHeight() / 2;
                int cx = canvas.getWidth() / 2;
                int cy = canvas.getHeight() / 2;
                int markerCenterX = cx + markerOffsetHorizontal;
                int markerCenterY = cy + markerOffsetVertical;
                drawable.setBounds(markerCenterX - w2, markerCenterY - h2,
                        markerCenterX + w2, markerCenterY + h2);
                drawable.draw(canvas);
            }
        }
    }

    public void setExpandingEnabled(boolean expandingEnabled) {
        // Returns early on an unchanged value, which skips the redraw; the offset setters do the
        // same.
        if (this.expandingEnabled == expandingEnabled) {
            return;
        }
        this.expandingEnabled = expandingEnabled;

        invalidate();
    }

    public void setHideCenterMarker(boolean hideCenterMarker) {
        this.hideCenterMarker = hideCenterMarker;
        invalidate();
    }

    public void setDisableCenterMarker(boolean disableCenterMarker) {
        this.disableCenterMarker = disableCenterMarker;
        invalidate();
    }

    public void setMapViewModel(MapViewModel mapViewModel) {
        this.mapInputController.mapViewModel = mapViewModel;
    }

    public void setMarkerOffsetHorizontal(int markerOffsetHorizontal) {
        if (this.markerOffsetHorizontal == markerOffsetHorizontal) {
            return;
        }
        this.markerOffsetHorizontal = markerOffsetHorizontal;
        invalidate();
    }

    public void setMarkerOffsetVertical(int markerOffsetVertical) {
        if (this.markerOffsetVertical == markerOffsetVertical) {
            return;
        }
        this.markerOffsetVertical = markerOffsetVertical;
        invalidate();
    }
}
