/*
 * Forwards animation settings to a view's property animator through a weak reference, so it does
 * not keep the view alive. Once the view is collected, every call becomes a no-op. Changes such as
 * alpha and translation start through the view's animator without a separate start call.
 */
package talnolor;

import android.view.View;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public final class WeakViewAnimator {
    public final WeakReference<View> viewRef;

    public WeakViewAnimator(View view) {
        this.viewRef = new WeakReference<>(view);
    }

    public void alpha(float alpha) {
        View view = viewRef.get();
        if (view != null) {
            view.animate().alpha(alpha);
        }
    }

    public void translationY(float translate) {
        View view = viewRef.get();
        if (view != null) {
            view.animate().translationY(translate);
        }
    }

    public void duration(long duration) {
        View view = viewRef.get();
        if (view != null) {
            view.animate().setDuration(duration);
        }
    }

    public void cancel() {
        View view = viewRef.get();
        if (view != null) {
            view.animate().cancel();
        }
    }

    /**
     * A non-null listener is wrapped together with the view; null clears the animator's listener.
     */
    public void listener(@Nullable AnimationCallback listener) {
        View view = viewRef.get();
        if (view != null) {
            if (listener != null) {
                view.animate().setListener(new ViewAnimatorListener(listener, view));
            } else {
                view.animate().setListener(null);
            }
        }
    }
}
