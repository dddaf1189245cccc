/*
 * One tab of the bottom bar. It shows selection through the selected state of itself, its icon and
 * its label, and can optionally animate the top padding of its container. container, label and
 * icon are not set by the constructor, so they must be assigned before any other method is called.
 */
package de.talnolor.ui.bottomnavigation;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.app.menu.entries.NavigationMenuEntry;

public class BottomNavigationTab extends FrameLayout {

    public int selectedPaddingTop;
    public int unselectedPaddingTop;
    public View container;
    public TextView label;
    public ImageView icon;
    public NavigationMenuEntry entry;

    public BottomNavigationTab(Context context) {
        super(context);
    }

    /**
     * When animated, the container's top padding moves from its current value back to
     * unselectedPaddingTop over the given duration, for example 4 to 12 px in 200 ms. The other
     * three paddings are re-read on every frame. When not animated, the padding is left unchanged.
     */
    public void deselect(int duration, boolean animated) {
        if (animated) {
            ValueAnimator animateUp =
                    ValueAnimator.ofInt(container.getPaddingTop(), unselectedPaddingTop);
            animateUp.addUpdateListener(
                    animation -> container.setPadding(container.getPaddingLeft(),
                            (int) animation.getAnimatedValue(),
                            container.getPaddingRight(),
                            container.getPaddingBottom()
                    )
            );
            animateUp.setDuration(duration);
            animateUp.start();
        }
        // The selected state is set on all three views so that each one's state-based drawables
        // and colors switch.
        setSelected(false);
        icon.setSelected(false);
        label.setSelected(false);
    }

    /**
     * This mirrors deselect but animates toward selectedPaddingTop and sets the selected state to
     * true.
     */
    public void select(int duration, boolean animated) {
        if (animated) {
            ValueAnimator animateDown =
                    ValueAnimator.ofInt(container.getPaddingTop(), selectedPaddingTop);
            animateDown.addUpdateListener(
                    animation -> container.setPadding(container.getPaddingLeft(),
                            (int) animation.getAnimatedValue(),
                            container.getPaddingRight(),
                            container.getPaddingBottom()
                    )
            );
            animateDown.setDuration(duration);
            animateDown.start();
        }
        setSelected(true);
        icon.setSelected(true);
        label.setSelected(true);
    }

    public void setBackgroundTextColor(ColorStateList textColors) {
        label.setTextColor(textColors);
    }

    public void setIcon(Drawable drawable) {
        icon.setImageDrawable(drawable);
    }

    public void setLabel(CharSequence title) {
        label.setText(title);
    }
}
