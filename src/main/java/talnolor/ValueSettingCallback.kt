/*
 * Stores each value in a Compose MutableState, then calls delegate with the state's value read
 * back.
 */
package talnolor

import kotlin.Unit
import androidx.compose.runtime.MutableState

public class ValueSettingCallback<T>(
    public val delegate: Function1<T, Unit>,
    public val state: MutableState<T>
) : Function1<T, Unit> {

    override fun invoke(value: T) {
        state.value = value
        delegate(state.value)
    }
}
