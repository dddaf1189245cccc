/*
 * Ignores the saver scope and returns the holder's stateHolder. INSTANCE is one shared, stateless
 * selector.
 */
package talnolor

import androidx.compose.runtime.saveable.SaverScope

class SecondFieldSelector : Function2<SaverScope, FragmentStateHolder, Any?> {
    override operator fun invoke(saverScope: SaverScope, it: FragmentStateHolder): Any? {
        return it.stateHolder
    }

    companion object {
        val INSTANCE = SecondFieldSelector()
    }
}
