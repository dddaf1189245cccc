/*
 * Back-stack listener that, after each back-stack change, hides the live navigation banner while
 * the current screen is the live navigation map screen and shows it on any other screen.
 */
package talnolor;

import androidx.fragment.app.FragmentManager;

import de.talnolor.main.TalnolorApp;
import de.talnolor.navigation.view.LiveNavigationBanner;

public final class BannerVisibilityListener implements FragmentManager.OnBackStackChangedListener {
    public final LiveNavigationBanner banner;
    public final TalnolorApp app;

    public BannerVisibilityListener(LiveNavigationBanner banner, TalnolorApp app) {
        this.banner = banner;
        this.app = app;
    }

    @Override
    public final void onBackStackChanged() {
        int defaultZero = LiveNavigationBanner.defaultZero;
        // These are Android visibility codes: 0 is VISIBLE and 8 is GONE, so on the map screen the
        // banner also takes no layout space.
        int i = !(((BackstackScreenNavigation)app.getScreenNavigation()).getCurrentScreen() instanceof LiveNavigationMapScreen) ? 0 : 8;
        banner.setVisibility(i);
    }
}
