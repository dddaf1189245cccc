/*
 * Composable body that draws the bottom navigation bar. Unless Compose may skip it, it fetches the
 * builder's entries for the activity and hands them to NavigationBar, together with the selected
 * tag and the label setting.
 */
package de.talnolor.app.menu;

import android.app.Activity;

import de.talnolor.app.MainConfig;

import talnolor.Composer;
import talnolor.NavBarComposables;
import talnolor.NxtBottomMenuEntry;
import talnolor.TwoArgFunction;
import talnolor.Unit;

import java.util.List;

public final class BottomNavigationContent implements TwoArgFunction {
    public final NxtBottomNavigationBuilder handler;
    public final Activity activity;

    public BottomNavigationContent(NxtBottomNavigationBuilder handler, Activity activity) {
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        // When the low two bits of changed equal 2 and the composer is skipping, nothing relevant
        // changed and the group is skipped; in every other case the bar is drawn again.
        if ((((Number) changed).intValue() & 3) != 2 || !composer2.getSkipping()) {
            List<NxtBottomMenuEntry> entries = this.handler.getEntries(this.activity);
            // A fixed tag takes precedence over the live current tag. Labels are shown unless the
            // config key BOTTOM_NAVIGATION_SHOW_LABELS is false; the default is true.
            NavBarComposables.NavigationBar(null, null, entries, this.handler.fixedTag != null ? this.handler.fixedTag : (String) this.handler.currentTag.getValue(), MainConfig.instance.getBoolean("BOTTOM_NAVIGATION_SHOW_LABELS", true), null, composer2, 0, 35);
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
