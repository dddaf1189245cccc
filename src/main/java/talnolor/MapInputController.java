package talnolor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import de.talnolor.map.viewmodel.LiveDataExtKt;
import de.talnolor.map.viewmodel.MapViewModel;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Touch input of the expanding map of a request screen (see
 * {@link de.talnolor.ui.view.RequestScreenMapInputLayout}): it follows drags over the map, hides
 * the views over the map while an unfolded map is dragged (the layout shows them again), and keeps
 * the map's state, {@link #STATE_FOLDED} or {@link #STATE_UNFOLDED}.
 */
public final class MapInputController implements View.OnTouchListener {

    public static final int STATE_FOLDED = 1;
    public static final int STATE_UNFOLDED = 2;

    /** Duration of the fold and unfold of the map, in milliseconds. */
    public static final long SETTLE_DURATION_MS = 250L;

    /**
     * Told about drags over the map and changes of the map's state.
     */
    public interface ScrollListener {
        /** The map's state changed to {@code state}. */
        default void onMapStateChanged(int state) {
        }

        /** The map is dragged by {@code dX}, {@code dY} pixels since the touch went down. */
        default void onMapScrolled(float dX, float dY, int state) {
        }

        /** The drag ended {@code dX}, {@code dY} pixels away from where the touch went down. */
        default void onDragFinished(float dX, float dY, int state) {
        }
    }

    /**
     * Told when the map has settled folded or unfolded.
     */
    public interface CenterListener {
        default void onSheetStateChanged(int state) {
        }
    }

    public final Set<ScrollListener> scrollListeners = new LinkedHashSet<>();
    public final Set<CenterListener> centerListeners = new LinkedHashSet<>();
    public final Set<AnimatorProvider> hideAnimations = new LinkedHashSet<>();
    public final Set<AnimatorProvider> showAnimations = new LinkedHashSet<>();

    /** The running hide or show animation of the views over the map, null before the first. */
    public AnimatorSet animatorSet;
    /** Whether the views over the map are hidden (by a drag of the unfolded map). */
    public boolean viewsHidden;
    /** The map's state, {@link #STATE_FOLDED} or {@link #STATE_UNFOLDED}. */
    public int state = STATE_FOLDED;
    /** Runs the fold or unfold; when it ends the map has settled in {@link #state}. */
    public final ValueAnimator scroller = ValueAnimator.ofFloat(0f, 1f);
    public MapViewModel mapViewModel;

    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;

    public MapInputController(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller.setDuration(SETTLE_DURATION_MS);
        scroller.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                settled();
            }
        });
    }

    /** The interpolator of the views' show ({@code true}) or hide animation. */
    public static TimeInterpolator createInterpolator(boolean show) {
        return show ? new DecelerateInterpolator() : new AccelerateInterpolator();
    }

    /** Unfolds the map, animated or at once. */
    public void updateMapState(boolean animate) {
        settle(animate);
    }

    /** Folds the map, animated or at once. */
    public void updateTarget(boolean animate) {
        settle(animate);
    }

    private void settle(boolean animate) {
        scroller.cancel();
        if (animate) {
            scroller.start();
        } else {
            settled();
        }
    }

    private void settled() {
        if (mapViewModel != null) {
            LiveDataExtKt.postValueOnUiThread(mapViewModel.shownStateLiveData, Boolean.valueOf(state == STATE_UNFOLDED));
        }
        for (CenterListener listener : new HashSet<>(centerListeners)) {
            listener.onSheetStateChanged(state);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                float dX = event.getX() - downX;
                float dY = event.getY() - downY;
                if (!dragging && Math.hypot(dX, dY) > touchSlop) {
                    dragging = true;
                    if (state == STATE_UNFOLDED) {
                        hideViews();
                    }
                }
                if (dragging) {
                    for (ScrollListener listener : new HashSet<>(scrollListeners)) {
                        listener.onMapScrolled(dX, dY, state);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                float dX = event.getX() - downX;
                float dY = event.getY() - downY;
                dragging = false;
                for (ScrollListener listener : new HashSet<>(scrollListeners)) {
                    listener.onDragFinished(dX, dY, state);
                }
                break;
            }
            default:
                break;
        }
        return false;
    }

    private void hideViews() {
        if (viewsHidden) {
            return;
        }
        viewsHidden = true;
        if (animatorSet != null) {
            animatorSet.end();
        }
        animatorSet = new AnimatorSet();
        HashSet<Animator> animations = new HashSet<>(hideAnimations.size());
        for (AnimatorProvider provider : hideAnimations) {
            animations.add(provider.createAnimator());
        }
        animatorSet.playTogether(animations);
        animatorSet.setInterpolator(createInterpolator(false));
        animatorSet.start();
    }
}
