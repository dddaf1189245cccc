/*
 * Bottom navigation tab that, when asked to animate, scales its label to full size on select and
 * to unselectedScale on deselect, starting the scale animation before the base class handles the
 * change.
 */
package talnolor;

import android.content.Context;

import de.talnolor.ui.bottomnavigation.BottomNavigationTab;

public final class ScalingBottomNavigationTab extends BottomNavigationTab {
    /**
     * Defaults to 0, so if it is never set, an animated deselect shrinks the label to nothing.
     */
    public float unselectedScale;

    public ScalingBottomNavigationTab(Context context) {
        super(context);
    }

    @Override
    public final void select(int duration, boolean animate) {
        if(animate) {
            this.label.animate().scaleX(1f).scaleY(1f).setDuration(((long)duration)).start();
        }
        super.select(duration, animate);
    }

    @Override
    public final void deselect(int duration, boolean animate) {
        if(animate) {
            this.label.animate().scaleX(this.unselectedScale).scaleY(this.unselectedScale).setDuration(((long)duration)).start();
        }
        super.deselect(duration, animate);
    }
}
