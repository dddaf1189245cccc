/*
 * Shows selectable items, each as a hidden header text above a bordered list item. An item is
 * checked when its display name equals the current backend's. View holders are built in code by
 * SelectionViewHolder.create, and binding finds the two views by child position, so the order in
 * which create adds them must be kept. Clicks go to the constructor's listener with the item bound
 * at that moment.
 */
package talnolor

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import de.tickeos.mobile.android.R
import eos.uptrade.ui_components.EosUiListItem

class SelectionListAdapter(
    private val onClick: SelectionListener
) : ListAdapter<SelectableItem, SelectionListAdapter.SelectionViewHolder>(SelectableItemDiffCallback()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SelectionViewHolder {
        // The bound reference to the listener's onClick becomes each holder's click handler.
        return SelectionViewHolder.create(parent, onClick::onClick)
    }

    override fun onBindViewHolder(
        holder: SelectionViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        (holder.container.getChildAt(0) as TextView).also { header ->
            header.text = item.displayName
            item.isBackendLive()
            header.isVisible = false
        }
        (holder.container.getChildAt(1) as EosUiListItem).also { listItem ->
            listItem.headlineText = item.displayName
            // Matching is by display name, so two items sharing a name would both show as checked.
            listItem.isChecked = AppConfig.getCurrentBackend().displayName == item.displayName
            // The listener is replaced on each bind, so a recycled holder reports the item it now
            // shows, not an earlier one.
            listItem.setOnClickListener { holder.clickHandler(item) }
        }
    }

    class SelectionViewHolder(
        val container: LinearLayout,
        val clickHandler: (SelectableItem) -> Unit
    ) : RecyclerView.ViewHolder(
        container
    ) {
        companion object {
            val viewType = 0

            // Builds a vertical container holding a header text and a selectable list item.
            fun create(parent: ViewGroup, onClick: (SelectableItem) -> Unit): SelectionViewHolder {
                val layout = LinearLayout(parent.context)
                val header = TextView(parent.context, null, R.attr.eosUiTextHeadlineStyle)
                header.setTextAppearance(R.style.EosUiTextAppearance_Title3)
                // Padding is in raw pixels: 32 above and 32 below the header.
                header.setPadding(0, 32, 0, 32)
                val listItem = EosUiListItem(parent.context, null, R.attr.eosUiListItemIconSelectionStyle)
                listItem.hasBorder = true
                // leftIconView is nullable, so the cart icon is set only when that view exists.
                if (listItem.leftIconView != null) {
                    listItem.leftIconView!!.setIconDrawableRes(R.drawable.eos_ui_ic_cart)
                }
                val params = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // getDimension returns pixels as a float, and toInt truncates it, so 16.8 becomes
                // 16. Left and right get this margin, the top gets none and the bottom gets the
                // vertical margin.
                val horizontalMargin = parent.context.resources
                    .getDimension(R.dimen.eos_ms_eos_default_list_item_margin_horizontal).toInt()
                params.setMargins(
                    horizontalMargin,
                    0,
                    horizontalMargin,
                    parent.context.resources
                        .getDimension(R.dimen.eos_ms_eos_default_list_item_margin_vertical).toInt()
                )
                layout.layoutParams = params
                layout.orientation = LinearLayout.VERTICAL
                // The header becomes child 0 and the list item child 1, which are the indices that
                // onBindViewHolder casts by.
                layout.addView(header)
                layout.addView(listItem)
                return SelectionViewHolder(layout, onClick)
            }
        }
    }
}
