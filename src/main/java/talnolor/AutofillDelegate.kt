/*
 * Reports changes to Compose nodes inside composeView to Android autofill. Construction marks the
 * view important for autofill and requires its autofillId to be set already. Method a compares a
 * node's config with previousConfig for the text value and for the f8f.q key. Method b looks at
 * the node leaving focus and the node gaining it, and acts only on those whose config holds q7f.g.
 */
package talnolor

import android.graphics.Rect
import android.view.View
import android.view.autofill.AutofillId
import android.view.autofill.AutofillValue
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.platform.AndroidComposeView

class AutofillDelegate(
    val autofillManager: ucd,
    val viewRegistry: e8f,
    val composeView: AndroidComposeView,
    val pendingUpdatesHolder: tde,
    val label: String,
) : h40(), u7f, pt5 {
    val autofillId: AutofillId

    val visibleRect = Rect()
    val pendingUpdates = blb(null)
    var hasAutofillFocus = false

    init {
        composeView.setImportantForAutofill(
            View.IMPORTANT_FOR_AUTOFILL_YES
        )
        autofillId = checkNotNull(composeView.autofillId)
    }

    override fun a(
        node: a79,
        previousConfig: r7f?
    ) {
        val newConfig = node.f()

        val id = node.b
        val previousText = previousConfig?.let { s7f.a(it, f8f.D) }?.b
        val newText = newConfig?.let { s7f.a(it, f8f.D) }?.b

        // The test is by reference, so an identical object is skipped and two nulls send nothing.
        // A null to text change passes true, and a text to null change passes false.
        if (previousText !== newText) {
            when {
                previousText == null -> autofillManager.a(composeView, id, true)
                newText == null -> autofillManager.a(composeView, id, false)
                // newConfig is non-null here because newText came from it. A changed value is sent
                // only when f8f.r equals im2.a.a.
                s7f.a(newConfig!!, f8f.r) == im2.a.a -> {
                    val value = AutofillValue.forText(newText.toString())
                    autofillManager.a.notifyValueChanged(
                        composeView,
                        id,
                        value
                    )
                }
            }
        }

        val previousHasProperty = previousConfig?.a?.a(f8f.q) ?: false
        val newHasProperty = newConfig?.a?.a(f8f.q) ?: false

        // pendingUpdates is touched only when the presence of f8f.q changes: gaining it calls b
        // with the id, and losing it calls e.
        if (previousHasProperty != newHasProperty) {
            if (newHasProperty) {
                pendingUpdates.b(id)
            } else {
                pendingUpdates.e(id)
            }
        }
    }

    override fun b(
        previousFocus: pu5?,
        nextFocus: FocusTargetNode?
    ) {
        previousFocus?.let { bu3.f(it) }?.let { node ->
            val config = node.f()

            if (config?.a?.a(q7f.g) == true) {
                autofillManager.a.notifyViewExited(
                    composeView,
                    node.b
                )
            }
        }

        nextFocus?.let { bu3.f(it) }?.let { node ->
            val config = node.f()

            if (config?.a?.a(q7f.g) == true) {
                val id = node.b
                pendingUpdatesHolder.a.b(id, kd(this, id))
            }
        }
    }
}
