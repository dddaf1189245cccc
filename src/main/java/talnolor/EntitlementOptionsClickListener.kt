package talnolor

import android.view.View
import androidx.appcompat.widget.PopupMenu
import de.talnolor.data.ticketing.EntitlementMeta
import de.talnolor.tariff.WebviewTariffEntryView

/**
 * Opens the options of an entitlement (its [TicketOption]s) in a menu at the clicked view; picking
 * one hands its URL to the entry view's [WebviewTariffEntryView.onOptionSelected].
 */
class EntitlementOptionsClickListener(
    private val anchor: View,
    private val entitlement: EntitlementMeta,
    private val entryView: WebviewTariffEntryView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val popup = PopupMenu(anchor.context, anchor)
        entitlement.entitlementOptions.forEachIndexed { index, option ->
            popup.menu.add(0, index, index, option.title)
        }
        popup.setOnMenuItemClickListener { item ->
            val option = entitlement.entitlementOptions.getOrNull(item.itemId) ?: return@setOnMenuItemClickListener false
            entryView.onOptionSelected?.invoke(option.url)
            true
        }
        popup.show()
    }
}
