/*
 * Swipe-to-confirm control made of a thumb view that the user widens across a text label. Dragging
 * the thumb past 80% of the control's width completes the swipe and calls the registered
 * SwipeListener. A shorter drag animates the thumb back. Tapping the label plays a short widening
 * nudge as a hint and then retracts it. All width changes go through animateThumb, which shares
 * the swiped, fullSwipe and thumbAnimator state with the touch handler.
 */
package de.rendavia.mticket.view.buttons;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import de.rendavia.mticket.backend.BackendConfig;
import de.tickeos.mobile.android.R;

public class SwipeButton extends RelativeLayout implements View.OnTouchListener {

    /**
     * The thumb is sized by its layout width, which is 64dp at rest.
     */
    private LinearLayout thumb;
    /**
     * Non-null only while an animation runs. The end and cancel callbacks clear it, and
     * animateThumb uses it to skip repeated requests.
     */
    private ValueAnimator thumbAnimator = null;
    private boolean swiped = false;
    private boolean fullSwipe = false;
    /**
     * Field initializers run after the superclass constructor has returned, so resources are
     * already available here.
     */
    private float density = getResources().getDisplayMetrics().density;
    private SwipeListener swipeListener = null;
    private TextView sliderLabel;

    public SwipeButton(Context context) {
        super(context);
        initViews();
    }

    public SwipeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SwipeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        View v = inflate(getContext(), R.layout.tickeos_swipe_button, this);
        thumb = (LinearLayout) v.findViewById(R.id.thumb);
        sliderLabel = (TextView) v.findViewById(R.id.sliderText);

        thumb.setOnTouchListener(this);
        sliderLabel.setOnTouchListener(this);

        // When the config allows caps, they are still turned off on SDK 25 and lower. Caps
        // therefore follow the layout only on API 26 and up.
        if (BackendConfig.getInstance().isAllCapsDisabled()) {
            sliderLabel.setAllCaps(false);
        } else {
            if (Build.VERSION.SDK_INT <= 25) {
                sliderLabel.setAllCaps(false);
            }
        }
    }

    @Override
    public boolean onTouch(View view, final MotionEvent motionEvent) {
        int id = view.getId();
        if (id == R.id.thumb) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    thumb.setElevation(6 * density);
                    break;
                case MotionEvent.ACTION_MOVE:
                    ViewGroup.LayoutParams lp = thumb.getLayoutParams();
                    // The new width is 64dp plus the finger's raw screen X, so the thumb's right
                    // edge follows the finger. For example, at density 2 and rawX 300, the width
                    // is 128 + 300 = 428px.
                    lp.width = Math.round(64 * density) + Math.round(motionEvent.getRawX());
                    thumb.setLayoutParams(lp);
                    break;
                case MotionEvent.ACTION_UP:
                    thumb.setElevation(2 * density);

                    // For example, on a 500px wide control the swipe completes only when the thumb
                    // is wider than 400px. The listener is called right away, without waiting for
                    // the animation to finish.
                    if (thumb.getWidth() > 0.8f * getWidth()) {
                        animateThumb(true, false);
                        if (swipeListener != null) {
                            swipeListener.onSwipeComplete();
                        }
                    } else {
                        animateThumb(false, false);
                    }

                    break;
                case MotionEvent.ACTION_CANCEL:
                    thumb.setElevation(2 * density);
                    animateThumb(false, false);
                    break;
            }
        } else if (id == R.id.sliderText) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                // Returning true claims the rest of this gesture, so the matching ACTION_UP comes
                // back here and retracts the nudge.
                animateThumb(true, true);
                return true;
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                animateThumb(false, false);
            }
        }

        return false;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The thumb is retracted before the state changes, so toggling enabled also cancels any
        // swipe in progress.
        animateThumb(false, false);
        super.setEnabled(enabled);
    }

    public final void setSliderText(SpannableStringBuilder text) {
        sliderLabel.setText(text);
    }

    public final void setSliderTextColor(@ColorInt int color) {
        sliderLabel.setTextColor(color);
    }

    /**
     * A null drawable is ignored. setCompoundDrawables does not set bounds, so the drawable must
     * already have its bounds.
     */
    public final void setSliderIcon(Drawable drawable) {
        if (drawable != null) {
            sliderLabel.setPadding(Math.round(90 * density), 0, Math.round(10 * density), 0);
            sliderLabel.setCompoundDrawables(null, null, drawable, null);
        }
    }

    public final void setSwipeListener(SwipeListener listener) {
        this.swipeListener = listener;
    }

    public final void reset() {
        animateThumb(false, false);
    }

    private void animateThumb(boolean swipe, boolean fullSwipe) {
        // A request for the state already shown is skipped only while an animation is running.
        // Once it has finished, the same request runs again.
        if (swipe == swiped && thumbAnimator != null) {
            return;
        }

        this.fullSwipe = fullSwipe;
        this.swiped = swipe;

        int width = getWidth();
        int thumbWidth = thumb.getWidth();

        float margin = width - thumbWidth;

        if (thumbAnimator != null) {
            thumbAnimator.cancel();
        }

        DecelerateInterpolator interpolator = new DecelerateInterpolator(2.6f);

        if (swipe) {
            if (fullSwipe) {
                // The full-swipe hint is 1.5 × 64dp, for example 192px at density 2. The update
                // listener below sets this width directly instead of using the animated value.
                thumbAnimator = ValueAnimator.ofFloat(0, Math.round(64 * density * 1.5f));
            } else {
                thumbAnimator = ValueAnimator.ofFloat(thumb.getWidth(), margin);
            }
        } else {
            // On retract the animated value is not read. Each frame takes 10dp off the width until
            // it reaches the 64dp resting width.
            thumbAnimator = ValueAnimator.ofFloat(Math.round(thumb.getWidth() * density), 0);
        }

        thumbAnimator.setDuration(500);
        thumbAnimator.setInterpolator(interpolator);
        thumbAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams lp = thumb.getLayoutParams();
                if (swiped) {
                    if (SwipeButton.this.fullSwipe) {
                        lp.width = Math.round(64 * density * 1.5f);
                    } else {
                        // The current animated value is added to the width on each frame, rather
                        // than setting the width to it.
                        lp.width += Math.round((Float) animation.getAnimatedValue());
                    }
                } else {
                    if (lp.width > Math.round(64 * density)) {
                        lp.width -= Math.round(10 * density);
                    } else {
                        lp.width = Math.round(64 * density);
                    }
                }

                thumb.setLayoutParams(lp);
            }
        });

        thumbAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                thumbAnimator = null;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                thumbAnimator = null;
            }

        });

        thumbAnimator.start();
    }

    public interface SwipeListener {
        void onSwipeComplete();
    }
}
