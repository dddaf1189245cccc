/*
 * Whatever callback it receives, this asks the hosting web fragment to go back if it can.
 */
package talnolor

import androidx.activity.OnBackPressedCallback
import kotlin.Unit

class BackCallbackHandler(private val host: WebBaseFragment) : Function1<OnBackPressedCallback, Unit> {
    override fun invoke(callback: OnBackPressedCallback) {
        host.goBackIfPossible()
    }
}
