/*
 * Function class backing two lambdas chosen by kind. Kind 0 shows the request body and header
 * views only for non-blank text and puts that text into the header view. Any other kind returns
 * the contact display name of the last stop when it is a taxi order item, or an empty string.
 */
package talnolor

import android.widget.TextView
import de.talnolor.utils.ViewUtils

internal class ViewTextBinder(private val kind: Int, private val state: Any?) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val v = p1 as CharSequence?
                val t = v?.let { it.isNotBlank() } == true
                val fragment = state as LogDetailsRequestFragment
                ViewUtils.setVisible(fragment.requestBody.value as TextView?, t)
                ViewUtils.setVisible(fragment.requestHeader.value as TextView?, t)
                (fragment.requestHeader.value as TextView?)?.setText(v)
                Unit
            }
            else -> {
                val v1 = p1 as StopSelection?
                v1?.let {
                    // Throws if state is not an OrderStateHolder, although the name lookup does
                    // not use it.
                    state as OrderStateHolder
                    (it.stopList.all().lastOrNull() as? TaxiOrderItemResponseDto)?.bookingInformation?.content?.contact?.displayName
                }.orEmpty()
            }
        }
    }
}
