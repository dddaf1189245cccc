package talnolor

import androidx.core.view.GravityCompat
import androidx.activity.OnBackPressedCallback
import androidx.drawerlayout.widget.DrawerLayout

class DrawerBackCallback(val host: TickeosFragmentActivity, val callback: OnBackPressedCallback) : DrawerLayout.SimpleDrawerListener() {
    override fun onDrawerStateChanged(i: Int) {
        if (i == 0) {
            // Only the start drawer is checked (false when there is none).
            // Once idle with the start drawer closed, back presses no longer need to close it
            if (!host.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                callback.remove()
                return
            }
        }
        // Any other state, or idle with the drawer open, re-registers the callback so back closes
        // the drawer.
        host.onBackPressedDispatcher.addCallback(callback)
    }
}
