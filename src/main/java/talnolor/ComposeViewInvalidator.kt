/*
 * When run, registers an autofill request for the presenter's node with the owning view's autofill
 * manager, but only while the node is attached and a manager is present.
 */
package talnolor

import androidx.compose.ui.platform.AndroidComposeView

class ComposeViewInvalidator constructor(
    private val presenter: TicketPresenter
) : () -> Unit {
    override fun invoke() {
        val composeView: UiNode = NodeLookup.requireNode(presenter)
        if (!composeView.detached) {
            // The owner must be an AndroidComposeView; any other owner makes this cast throw.
            val androidComposeView: AndroidComposeView = OwnerLookup.requireOwner(composeView) as AndroidComposeView
            val autofillManager3: AutofillManager3? = androidComposeView.D
            if (autofillManager3 != null) {
                autofillManager3.viewRegistry.pending.register(
                    composeView.id,
                    AutofillRequestLambda(autofillManager3, composeView)
                )
            }
        }
    }
}
