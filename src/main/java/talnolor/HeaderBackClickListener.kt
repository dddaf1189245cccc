/*
 * Handles a header back click by picking a target from headerConfig.a(). When the header's Screen
 * sits in a ScreenStack whose l() equals that object's s(), the target is its parent fragment cast
 * to c; otherwise it is the object itself. The target's s().C flag then selects i0() or d0().
 */
package talnolor

import android.view.View
import com.swmansion.rnscreens.Screen
import com.swmansion.rnscreens.ScreenStack
import com.swmansion.rnscreens.ScreenStackHeaderConfig
import com.swmansion.rnscreens.c

class HeaderBackClickListener(private val headerConfig: ScreenStackHeaderConfig) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // Nothing happens when a() returns null.
        headerConfig.a()?.let { reactContext ->
            val stack = (headerConfig.parent as? Screen)?.d_3 as? ScreenStack
            if (stack != null && stack.l() == reactContext.s()) {
                (reactContext.parentFragment as? c)?.let {
                    if (it.s().C) {
                        it.i0()
                    } else {
                        it.d0()
                    }
                }
            } else {
                if (reactContext.s().C) {
                    reactContext.i0()
                } else {
                    reactContext.d0()
                }
            }
        }
    }
}
