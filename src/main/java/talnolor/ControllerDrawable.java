/*
 * Drawable that links drawing and visibility to a view holder binder and paints an optional
 * overlay on top. Nothing is drawn while the drawable is invisible. Visibility changes go to the
 * binder before the superclass records them. A draw that finds the binder detached logs a warning
 * and has the binder attach itself; it then calls the superclass draw, followed by the overlay.
 */
package talnolor;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public final class ControllerDrawable extends tz5 {
    public ViewHolderBinder controller;
    public OverlayDrawable overlay;

    @Override
    @SuppressLint({"WrongCall"})
    public final void draw(Canvas canvas) {
        if (isVisible()) {
            ViewHolderBinder viewHolderBinder = this.controller;
            // Both pending flags are set before attachController is called, so they are already in
            // place when that call runs.
            if (viewHolderBinder != null && !viewHolderBinder.attached) {
                Object[] objArr = {Integer.valueOf(System.identityHashCode(viewHolderBinder)), Integer.valueOf(System.identityHashCode(viewHolderBinder.controller)), viewHolderBinder.toString()};
                DebugLog.warn(LifecycleEvents.class, "%x: Draw requested for a non-attached controller %x. %s", objArr);
                viewHolderBinder.pendingAttach = true;
                viewHolderBinder.pendingDraw = true;
                viewHolderBinder.attachController();
            }
            super.draw(canvas);
            Drawable drawable = this.overlay;
            if (drawable != null) {
                // The overlay is given this drawable's bounds on every draw, so it follows bounds
                // changes without being tracked separately.
                drawable.setBounds(getBounds());
                this.overlay.draw(canvas);
            }
        }
    }

    @Override
    public final int getIntrinsicHeight() {
        // -1 reports no intrinsic size, so the drawable takes whatever bounds its container gives
        // it.
        return -1;
    }

    @Override
    public final int getIntrinsicWidth() {
        return -1;
    }

    @Override
    public final boolean setVisible(boolean z, boolean z2) {
        ViewHolderBinder viewHolderBinder = this.controller;
        if (viewHolderBinder != null) {
            viewHolderBinder.onVisibilityChange(z);
        }
        return super.setVisible(z, z2);
    }

    public final void setController(ViewHolderBinder viewHolderBinder) {
        this.controller = viewHolderBinder;
    }

    public ControllerDrawable(Drawable drawable) {
        super(drawable);
    }
}
