/*
 * When invoked, registers an AutofillRequestLambda for the node's owner in the autofill view
 * registry, keyed by owner id.
 */
package talnolor

import androidx.compose.ui.platform.AndroidComposeView

public class ComposeNodeAttachLambda(private val node: TicketPresenter) : NoArgFunction {
    override fun invoke(): Any {
        val owner = ComposeNodeUtils.ownerOf(node)
        // Detached owners are skipped, and a null autofill also leaves the registry untouched.
        if (!owner.isDetached) {
            (LayoutOwnerUtils.logger(owner) as AndroidComposeView).let{ comView ->
                comView.getAutofill()?.let { autofill ->
                    autofill.viewRegistry.entries.withEntry(owner.id, AutofillRequestLambda( autofill, owner))
                }}
        }
        return Unit
    }
}
