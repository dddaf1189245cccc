/*
 * Click listener that, when the screen's r is true, casts c() to ScreenStackFragment and calls its
 * j0; otherwise the click does nothing.
 */
package talnolor

import android.view.View
import com.swmansion.rnscreens.Screen
import com.swmansion.rnscreens.ScreenStackFragment

/**
 * Forwards clicks to the screen's stack fragment.
 */
class ScreenBackClickListener (private val screen : Screen) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (screen.r) {
            (screen.c() as ScreenStackFragment).j0()
        }
    }
}
