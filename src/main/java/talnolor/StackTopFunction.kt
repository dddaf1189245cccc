/*
 * Maps a stack item to the current value of its screen.
 */
package talnolor

import com.swmansion.rnscreens.ScreenStack

class StackTopFunction : (ScreenStackItem) -> Any? {
    override fun invoke(activity: ScreenStackItem): Any? {
        ScreenStack.r
        return activity.screen().value()
    }
}
