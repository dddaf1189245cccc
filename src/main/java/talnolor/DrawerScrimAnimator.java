/*
 * Animation listener that recomputes a drawer layout's scrim color on every frame.
 */
package talnolor;

import android.animation.ValueAnimator;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.navigation.DrawerLayoutUtils;

public final class DrawerScrimAnimator implements ValueAnimator.AnimatorUpdateListener {

    public final DrawerLayout drawerLayout;


    public DrawerScrimAnimator(final DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }


    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator)
    {
        // The animator's current fraction passes through AnimationUtils.c with DrawerLayoutUtils.a
        // and a last argument of 0. ColorMath.withAlpha then combines the result with the fixed
        // base color.
        this.drawerLayout.setScrimColor(ColorMath.withAlpha(-1728053248,
                AnimationUtils.c(DrawerLayoutUtils.a, valueAnimator.getAnimatedFraction(), 0))
        );
    }
}
