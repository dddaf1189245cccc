/*
 * A Compose modifier node that keeps the last ToggleState given and calls onChanged only when a
 * different state arrives.
 */
package talnolor

import androidx.compose.ui.Modifier

class ObservableModifier(flags: Int) : Modifier.Node(), ObservableNode {

    var value: ToggleState? = null

    lateinit var onChanged: UnaryFunction<ToggleCallbacks, Unit?>

    constructor() : this(0) {
        throw NullPointerException()
    }

    override fun updateState(state: ToggleState) {
        if (value != state) {
            value = state
            // onChanged must be assigned before the first differing state, or this lateinit access
            // throws.
            onChanged.invoke(state)
        }
    }
}
