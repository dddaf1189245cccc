/*
 * Animator callback that blends the toolbar color between two color lists on every frame. Each
 * update reads the animated Float fraction and mixes the start and end default colors through
 * MaterialColors.f. It applies the result as a single-color list to the toolbar shape, may tint
 * the app bar's v drawable, and then calls a() on the listeners in the app bar's r list. All
 * inputs are captured at construction.
 */
package talnolor;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.shape.MaterialShapeDrawable;

import java.util.ArrayList;

public final class AppBarColorListener implements ValueAnimator.AnimatorUpdateListener {
    public final AppBarLayout $this_with;
    public final ColorStateList $toolbarEnd;
    public final Integer $toolbarHighlightColor;
    public final ColorStateList $toolbarStart;
    public final MaterialShapeDrawable $toolbarShape;

    public AppBarColorListener(AppBarLayout appBarLayout, ColorStateList toolbarStart, ColorStateList toolbarEnd, MaterialShapeDrawable toolbarShape, Integer toolbarHighlightColor) {
        this.$this_with = appBarLayout;
        this.$toolbarStart = toolbarStart;
        this.$toolbarEnd = toolbarEnd;
        this.$toolbarShape = toolbarShape;
        this.$toolbarHighlightColor = toolbarHighlightColor;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = AppBarLayout.z;
        AppBarLayout appBarLayout = this.$this_with;
        Object animatedValue = valueAnimator.getAnimatedValue();
        // The animator must produce Float values; any other type fails this cast with
        // ClassCastException.
        float fraction = ((Float) animatedValue).floatValue();
        int defaultColor = this.$toolbarStart.getDefaultColor();
        int defaultColor2 = this.$toolbarEnd.getDefaultColor();
        int color = MaterialColors.f(defaultColor, fraction, defaultColor2);
        // Only the default colors are blended, so any per-state colors in the start and end lists
        // give way to one flat color.
        ColorStateList colorList = ColorStateList.valueOf(color);
        MaterialShapeDrawable materialShapeDrawable = this.$toolbarShape;
        materialShapeDrawable.l(colorList);
        if (appBarLayout.v != null) {
            Integer num = appBarLayout.w;
            // Integer.equals compares by value; a null w or a null highlight color never matches,
            // and v is then left untinted.
            if (num != null && num.equals(this.$toolbarHighlightColor)) {
                appBarLayout.v.setTint(color);
            }
        }
        ArrayList arrayList = appBarLayout.r;
        if (arrayList.isEmpty()) {
            return;
        }
        int size = arrayList.size();
        for (int i2 = 0; i2 < size; i2++) {
            AppBarLayout.LiftOnScrollListener liftOnScrollListener = (AppBarLayout.LiftOnScrollListener) arrayList.get(i2);
            // The check runs once per listener; when a.c is null, no listener is called.
            if (materialShapeDrawable.a.c != null) {
                liftOnScrollListener.a();
            }
        }
    }
}
