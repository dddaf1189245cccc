/*
 * Base for views that show one image in an inflated layout and move it with an endlessly
 * repeating, linearly timed animation. Subclasses supply the duration and the animation, and
 * applyAnimation sets both up. Once the view has a non-zero size, a ShowAnimationRunnable is
 * posted to the main thread.
 */
package de.rendavia.mticket.view.ticket;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import de.tickeos.mobile.android.R;

import talnolor.ChunkedLogger;
import talnolor.ShowAnimationRunnable;
import talnolor.BaseAnimationConfig;

public abstract class AnimationView extends LinearLayout {

    public static final int DEFAULT_VALUE = 0;
    public final ImageView nightRiderImage;
    public final View inflatedView;
    public final LinearInterpolator interpolator = new LinearInterpolator();
    public BaseAnimationConfig animationParams;
    public Animation currentAnimation;
    public Drawable drawable;

    public AnimationView(final Context context) {
        super(context);

        // Inflating with this view as root attaches the layout and returns this view, so
        // inflatedView and getRootView both refer to this view itself.
        inflatedView = LayoutInflater.from(getContext()).inflate(R.layout.eos_ms_night_rider_layout, this);
        nightRiderImage = inflatedView.findViewById(R.id.night_rider_img);
    }

    public abstract long getAnimationDuration();

    public abstract Animation createAnimation();

    public void applyAnimation(final Animation animation) {
        // A null animation is ignored. Otherwise the subclass duration is applied, and the
        // animation repeats forever at constant speed.
        if (animation != null) {
            final int debug = ChunkedLogger.level;
            animation.setDuration(getAnimationDuration());
            animation.setRepeatCount(Animation.INFINITE);
            animation.setInterpolator(interpolator);
        }
    }

    @Override
    public void setAnimation(final Animation animation) {
        // Only stores the animation here; the superclass method is not called.
        currentAnimation = animation;
    }

    public void setDrawable(final Drawable drawable) {
        this.drawable = drawable;
        nightRiderImage.setImageDrawable(drawable);
        // Each new drawable leaves the image hidden until something makes it visible again.
        nightRiderImage.setVisibility(INVISIBLE);
    }

    @Override
    public final View getRootView() {
        return inflatedView;
    }

    @Override
    public final void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero size, as before the first layout, posts nothing. Every size change above zero
        // posts another runnable, which runs 200 ms later.
        if (w > DEFAULT_VALUE && h > 0) {
            new Handler(Looper.getMainLooper()).postDelayed(new ShowAnimationRunnable(this), 200);
        }
    }
}
