/*
 * When invoked, undoes an earlier registration by detaching the attach-state listener from the
 * compose view and removing the container listener from that view's listener holder.
 */
package talnolor

import androidx.compose.ui.platform.AbstractComposeView
import kotlin.jvm.internal.Lambda

class ComposeViewDetacher(
    private val composeView: AbstractComposeView,
    private val attachListener: ComposeViewDetachListener,
    private val listener: ContainerListener
) : Lambda<Unit>(0), kotlin.jvm.functions.Function0<Unit> {

    override fun invoke(): Unit {
        composeView.removeOnAttachStateChangeListener(attachListener)
        val holder = ContainerListeners.holderOf(composeView)
        holder.listeners.remove(listener)
    }
}
