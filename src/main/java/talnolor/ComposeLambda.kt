/*
 * Wraps a root call with a fixed state, modifier and change flags as a (Composer, Int) function
 * that Compose can invoke again.
 */
package talnolor

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

@Suppress("LocalVariableName", "FunctionName")
class ComposeLambda(
        private val state: Dialog2,
        private val modifier: Modifier,
        private val `$changed`: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // Sets the lowest bit of the stored change flags before root runs.
        val `$changed` = updateChangedFlags(`$changed` or 0b1)
        root(state, modifier, composer, `$changed`)
    }
}
