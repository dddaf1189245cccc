/*
 * Back-press callback, enabled from construction, that closes the host activity's drawer layout on
 * each back press.
 */
package talnolor;

import androidx.activity.OnBackPressedCallback;
import androidx.drawerlayout.widget.DrawerLayout;

public final class StopFlagSetter extends OnBackPressedCallback {
    public final TickeosFragmentActivity host;

    public StopFlagSetter(TickeosFragmentActivity tickeosFragmentActivity) {
        super(true);
        this.host = tickeosFragmentActivity;
    }

    @Override
    public final void handleOnBackPressed() {
        DrawerLayout drawerLayout = this.host.drawerLayout;
        drawerLayout.close();
    }
}
