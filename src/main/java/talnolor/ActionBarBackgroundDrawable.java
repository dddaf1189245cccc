/*
 * Paints and outlines an action bar container by delegating to drawables held on that container.
 * It reads the container's fields on every call, so it follows later changes without being
 * rebuilt. When the container's h flag is set, only g is used. Otherwise e is the base layer and f
 * is painted over it when i is set.
 */
package talnolor;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ActionBarContainer;

public final class ActionBarBackgroundDrawable extends Drawable {
    public final ActionBarContainer container;

    public ActionBarBackgroundDrawable(ActionBarContainer actionBarContainer) {
        this.container = actionBarContainer;
    }

    @Override
    public final void draw(Canvas canvas) {
        ActionBarContainer actionBarContainer = this.container;
        // The h case returns early, so e and f are never painted on top of g.
        if (actionBarContainer.h) {
            Drawable drawable = actionBarContainer.g;
            if (drawable != null) {
                drawable.draw(canvas);
                return;
            }
            return;
        }
        Drawable drawable2 = actionBarContainer.e;
        if (drawable2 != null) {
            drawable2.draw(canvas);
        }
        // Drawn after e so it lands on top, and skipped unless i is true even when f is non-null.
        Drawable drawable3 = actionBarContainer.f;
        if (drawable3 != null && actionBarContainer.i) {
            drawable3.draw(canvas);
        }
    }

    @Override
    public final int getOpacity() {
        // 0 is PixelFormat.UNKNOWN, so the framework assumes nothing about this drawable's
        // opacity.
        return 0;
    }

    @Override
    public final void getOutline(Outline outline) {
        ActionBarContainer actionBarContainer = this.container;
        if (actionBarContainer.h) {
            // In this branch the outline comes from g, the same drawable that draw() paints.
            if (actionBarContainer.g != null) {
                actionBarContainer.g.getOutline(outline);
            }
        } else {
            // Only e shapes the outline in this case; f never does.
            Drawable drawable = actionBarContainer.e;
            if (drawable != null) {
                drawable.getOutline(outline);
            }
        }
    }

    @Override
    public final void setAlpha(int i) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }
}
