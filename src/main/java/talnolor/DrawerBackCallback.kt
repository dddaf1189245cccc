package talnolor

import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.drawerlayout.widget.DrawerLayout

class DrawerBackCallback(val host: TickeosFragmentActivity, val callback: OnBackPressedCallback) : DrawerLayout.SimpleDrawerListener() {
    override fun onDrawerStateChanged(i: Int) {
        if (i == 0) {
            // 8388611 is Gravity.START, so only the start drawer is checked.
            val view: View? = host.drawerLayout.findDrawerWithGravity(8388611)
            // Once idle with the start drawer closed, back presses no longer need to close it
            if (if (view != null) !host.drawerLayout.isDrawerOpen(view) else true) {
                callback.remove()
                return
            }
        }
        // Any other state, or idle with the drawer open, re-registers the callback so back closes
        // the drawer.
        host.onBackPressedDispatcher.addCallback(callback)
    }
}
