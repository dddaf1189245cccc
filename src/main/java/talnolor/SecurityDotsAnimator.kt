/*
 * Moves a dot index by one each shiftDuration until the coroutine is cancelled.
 */
package talnolor

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class SecurityDotsAnimator(private val animState: SecurityDotsStyle, private val indexHolder: MutableState<Int>) {
    suspend fun animate() {
        delay(animState.shiftDuration)
        while (true) {
            // mod keeps the index in 0 until dotCount: stepping back from 0 with 4 dots gives 3.
            indexHolder.value = (indexHolder.value + if (animState.reversed) -1 else 1).mod(animState.dotCount)
            delay(animState.shiftDuration)
        }
    }
}
