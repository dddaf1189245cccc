/*
 * Returns the n value of the held k object afresh on every invoke.
 */
package talnolor

import androidx.compose.foundation.gestures.k

class ScrollStateLambda(val scrollState: k) : () -> Any? {

    override fun invoke(): Any? {
        return scrollState.n
    }
}
