/*
 * Function object whose kind picks one of three actions on target: post a map message, install a
 * focus handler, or show a subscription cancellation dialog. Every branch returns Unit, and a
 * target or argument of the wrong type for its kind throws ClassCastException.
 */
package talnolor

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.rendavia.mobility.subscription.ui.R
import de.talnolor.map.viewmodel.MapViewModel
import de.rendavia.mobility.subscription.ui.SubscriptionDetailFragment

class ActionLambda2(val kind: Int, private val target: Any?) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any = when (kind) {
        0 -> {
            val id = p1 as Int
            // Only positive ids are posted, so 0 or -1 does nothing.
            if (id > 0) (target as MapViewModel).postMessage(id)
            Unit
        }
        1 -> {
            (p1 as FocusPropertiesConfig).setFocusHandler(ConfigLambda(0, target as ScopeHolder))
            Unit
        }
        else -> {
            val id = p1 as String
            val fragment = target as SubscriptionDetailFragment
            val requestKey = SubscriptionDetailFragment.PAYMENT_METHOD_SELECTION_KEY
            val builder = MaterialAlertDialogBuilder(fragment.requireContext())
            builder.setTitle(fragment.getText(R.string.eos_mob_subscription__detail_cancel_title))
            builder.setMessage(fragment.getText(R.string.eos_mob_subscription__detail_cancel_description))
            // Confirming passes the fragment and the subscription id to CancelConfirmListener; the
            // negative button has no listener and only closes the dialog.
            builder.setPositiveButton(fragment.getText(R.string.eos_mob_subscription__detail_cancel_button_cancel), CancelConfirmListener(fragment, id))
            builder.setNegativeButton(fragment.getText(R.string.eos_mob_subscription__detail_cancel_button_dismiss), null)
            builder.show()
            Unit
        }
    }
}
