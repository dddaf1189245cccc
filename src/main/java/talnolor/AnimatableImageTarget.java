/*
 * Shows a loaded resource in an ImageView and starts it at once when it is Animatable. Its running
 * state then follows the target's onStart and onStop callbacks. The started, failed and cleared
 * callbacks clear the subclass's resource and show the given drawable instead. onResourceReady
 * hands the resource to the subclass's setResource. The animatable field is the only state kept
 * here, and it is reset to null whenever the shown content is replaced.
 */
package talnolor;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

public abstract class AnimatableImageTarget<Z> extends BaseViewTarget<ImageView, Z> {

    /**
     * Set only when the current resource implements Animatable, so onStart and onStop can resume
     * or pause it; null in every other case.
     */
    @Nullable
    public Animatable animatable;

    public AnimatableImageTarget(ImageView imageView) {
        super(imageView);
    }

    @Override
    public final void onLoadCleared(@Nullable Drawable drawable) {
        super.onLoadCleared(drawable);
        Animatable animatable = this.animatable;
        if (animatable != null) {
            // Stops the animation before its resource is dropped, so a cleared animation is not
            // left running.
            animatable.stop();
        }
        // Runs before setImageDrawable, so the drawable passed in is what the view shows last.
        setResource(null);
        this.animatable = null;
        this.view.setImageDrawable(drawable);
    }

    @Override
    public final void onLoadFailed(@Nullable Drawable drawable) {
        super.onLoadFailed(drawable);
        setResource(null);
        this.animatable = null;
        this.view.setImageDrawable(drawable);
    }

    @Override
    public final void onLoadStarted(@Nullable Drawable drawable) {
        super.onLoadStarted(drawable);
        setResource(null);
        this.animatable = null;
        this.view.setImageDrawable(drawable);
    }

    @Override
    public final void onResourceReady(Z z, @Nullable ResourceTransition<? super Z> resourceTransition) {
        setResource(z);
        if (z instanceof Animatable) {
            Animatable animatable = (Animatable) z;
            this.animatable = animatable;
            animatable.start();
            // Returns early so the field just set is not overwritten by the null assignment below.
            return;
        }
        this.animatable = null;
    }

    @Override
    public final void onStart() {
        Animatable animatable = this.animatable;
        if (animatable != null) {
            animatable.start();
        }
    }

    @Override
    public final void onStop() {
        Animatable animatable = this.animatable;
        if (animatable != null) {
            animatable.stop();
        }
    }

    /**
     * Subclasses put the resource into the view; all four load callbacks call this, with null when
     * clearing.
     */
    public abstract void setResource(@Nullable Z z);
}
