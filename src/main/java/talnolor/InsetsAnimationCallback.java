/*
 * Tracks window insets for an InsetsHost both when the framework applies them and while they
 * animate. Every applied insets object is saved as pendingInsets, and its type-8 insets go to
 * stateQ at once; stateR and applyInsets follow right away only when no animation is prepared.
 * After onPrepare, the final values are applied in onEnd, or on API 30 in run(), which is posted
 * while animating is still true. onProgress forwards each frame's insets to applyInsets. The
 * host's consumeInsets decides whether callers get the insets back or CONSUMED.
 */
package talnolor;

import android.os.Build;
import android.view.View;

import java.util.List;

public final class InsetsAnimationCallback extends WindowInsetsAnimation.Callback implements Runnable, WindowInsetsListener, View.OnAttachStateChangeListener {
    /**
     * True from onPrepare until onStart, onEnd or run clears it.
     */
    public boolean animating;
    public final InsetsHost host;
    public WindowInsetsCompat pendingInsets;
    /**
     * Set with animating in onPrepare but left set by onStart, so insets arriving mid-animation
     * update stateQ only, until onEnd.
     */
    public boolean skipApply;

    public InsetsAnimationCallback(InsetsHost insetsHost) {
        // Passes 1 to the base class when the host does not consume insets, and 0 when it does.
        super(!insetsHost.consumeInsets ? 1 : 0);
        this.host = insetsHost;
    }

    @Override // talnolor.WindowInsetsAnimation.Callback
    public void onEnd(WindowInsetsAnimation windowInsetsAnimation) {
        this.animating = false;
        this.skipApply = false;
        WindowInsetsCompat windowInsetsCompat = this.pendingInsets;
        // A zero-duration animation, or no insets received since the last clear, applies nothing
        // here; pendingInsets is cleared either way.
        if (windowInsetsAnimation.impl.getDuration() != 0 && windowInsetsCompat != null) {
            InsetsHost insetsHost = this.host;
            insetsHost.getClass();
            Insets insets = RectMapper.toRect(windowInsetsCompat.impl.getInsets(8));
            insetsHost.stateR.update(insets);
            Insets insets2 = RectMapper.toRect(windowInsetsCompat.impl.getInsets(8));
            insetsHost.stateQ.update(insets2);
            InsetsHost.applyInsets(insetsHost, windowInsetsCompat);
        }
        this.pendingInsets = null;
    }

    @Override // talnolor.WindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        this.pendingInsets = windowInsetsCompat;
        InsetsHost insetsHost = this.host;
        insetsHost.getClass();
        WindowInsetsCompat.Impl impl = windowInsetsCompat.impl;
        Insets insets = RectMapper.toRect(impl.getInsets(8));
        insetsHost.stateQ.update(insets);
        if (this.animating) {
            if (Build.VERSION.SDK_INT == 30) {
                // On API 30 alone the apply is posted to run after the current message; run() then
                // performs it only if onStart has not arrived in the meantime.
                view.post(this);
            }
        } else if (!this.skipApply) {
            Insets insets2 = RectMapper.toRect(impl.getInsets(8));
            insetsHost.stateR.update(insets2);
            InsetsHost.applyInsets(insetsHost, windowInsetsCompat);
        }
        if (insetsHost.consumeInsets) {
            return WindowInsetsCompat.CONSUMED;
        }
        return windowInsetsCompat;
    }

    @Override // talnolor.WindowInsetsAnimation.Callback
    public void onPrepare(WindowInsetsAnimation windowInsetsAnimation) {
        this.animating = true;
        this.skipApply = true;
    }

    @Override // talnolor.WindowInsetsAnimation.Callback
    public WindowInsetsCompat onProgress(WindowInsetsCompat windowInsetsCompat, List<WindowInsetsAnimation> list) {
        InsetsHost insetsHost = this.host;
        InsetsHost.applyInsets(insetsHost, windowInsetsCompat);
        if (insetsHost.consumeInsets) {
            return WindowInsetsCompat.CONSUMED;
        }
        return windowInsetsCompat;
    }

    @Override // talnolor.WindowInsetsAnimation.Callback
    public WindowInsetsAnimation.Bounds onStart(WindowInsetsAnimation windowInsetsAnimation, WindowInsetsAnimation.Bounds bounds) {
        this.animating = false;
        return bounds;
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public void onViewAttachedToWindow(View view) {
        // Asks for a fresh insets pass so the listener receives the current insets once attached.
        view.requestApplyInsets();
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public void onViewDetachedFromWindow(View view) {
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.animating) {
            this.animating = false;
            this.skipApply = false;
            WindowInsetsCompat windowInsetsCompat = this.pendingInsets;
            if (windowInsetsCompat != null) {
                InsetsHost insetsHost = this.host;
                insetsHost.getClass();
                Insets insets = RectMapper.toRect(windowInsetsCompat.impl.getInsets(8));
                insetsHost.stateR.update(insets);
                InsetsHost.applyInsets(insetsHost, windowInsetsCompat);
                this.pendingInsets = null;
            }
        }
    }
}
