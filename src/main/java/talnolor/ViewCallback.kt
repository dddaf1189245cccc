package talnolor

import android.view.View
import com.swmansion.rnscreens.Screen
import com.swmansion.rnscreens.ScreenStack

// kind 0 mirrors a selection flag onto the view, any other kind filters screens of a stack.
private class ViewCallback(private val kind: Int, private val view: View) : (Any?) -> Any {

    /**
     * Kind 0 sets selection only for a non-null flag and returns Unit.
     */
    override fun invoke(p1: Any?): Any {
        when(kind) {
            0 -> {
                val v = p1 as Boolean?; if (v != null) view.isSelected = v;
                return Unit
            }
        }
        val p = p1 as ScreenFragmentHolder
        val screenContainer = (view as ScreenStack).j
        // Other kinds keep a screen only when the stack's container lacks it and its screen is not
        // inactive.
        return !ListEndAccessor.contains(screenContainer, p) &&
                p.currentScreen().e_3 != Screen.a.INACTIVE
    }
}
