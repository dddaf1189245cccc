/*
 * Looks up the tab layout on the log details activity and sets its gravity before returning it.
 */
package talnolor;

import com.google.android.material.tabs.TabLayout;

import de.talnolor.app.debug.LogDetailsActivity;

public final class TabLayoutFinder implements NoArgFunction {
    public final LogDetailsActivity activity;

    public TabLayoutFinder(LogDetailsActivity logDetailsActivity) {
        this.activity = logDetailsActivity;
    }

    @Override
    public final Object invoke() {
        int i = LogDetailsActivity.stable;
        // The activity's views must already be inflated; otherwise findViewById returns null and
        // the next line throws.
        TabLayout tabLayout = (TabLayout) this.activity.findViewById(de.talnolor.android.R.id.tabs_log_details);
        // 0 is TabLayout.GRAVITY_FILL, so the tabs share the available width.
        tabLayout.setTabGravity(0);
        return tabLayout;
    }
}
