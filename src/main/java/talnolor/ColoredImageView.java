/*
 * An ImageView that forwards its own animation start and end callbacks to an optional listener and
 * recolors a shape background in place.
 */
package talnolor;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.view.animation.Animation;
import android.widget.ImageView;

public final class ColoredImageView extends ImageView {
    public Animation.AnimationListener animationListener;
    public int backgroundColor;

    public ColoredImageView(Context context) {
        super(context);
    }

    @Override // android.view.View
    public final void onAnimationEnd() {
        super.onAnimationEnd();
        // The field is read into a local once, so the null check and the call use the same
        // listener.
        Animation.AnimationListener animationListener = this.animationListener;
        if (animationListener != null) {
            animationListener.onAnimationEnd(getAnimation());
        }
    }

    @Override // android.view.View
    public final void onAnimationStart() {
        super.onAnimationStart();
        Animation.AnimationListener animationListener = this.animationListener;
        if (animationListener != null) {
            animationListener.onAnimationStart(getAnimation());
        }
    }

    @Override // android.widget.ImageView, android.view.View
    public final void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
    }

    @Override // android.view.View
    public final void setBackgroundColor(int i) {
        // Only a ShapeDrawable background is recolored through its Paint. For any other background
        // the call changes nothing, super.setBackgroundColor is not called, and backgroundColor
        // keeps its old value.
        if (getBackground() instanceof ShapeDrawable) {
            ((ShapeDrawable) getBackground()).getPaint().setColor(i);
            this.backgroundColor = i;
        }
    }
}
