/*
 * When a row's toggle becomes checked, looks up that row's entitlement and passes it to the view
 * model as selected.
 */
package talnolor

import de.talnolor.data.ticketing.EntitlementMeta

internal class EntitlementToggleListener(private val adapter: EntitlementAdapter, private val holder: EntitlementAdapter.EntryViewHolder): BooleanListener {
    override fun onChanged(checked: Boolean) {
        if (checked) {
            // The position is read when the toggle changes, so it follows rows that moved since
            // binding.
            val pos = holder.layoutPosition
            val meta = adapter.getEntitlementAt(pos)
            if (meta != null) {
                adapter.viewModel.onEntitlementSelected(meta)
            }
        }
    }
}
