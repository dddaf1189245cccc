/*
 * Shows a list of server entries as bordered list items, each labelled with its server label and
 * given a left icon. ListAdapter compares submitted lists using TConnectItemDiffCallback.
 * onCreateViewHolder builds and styles the view once per holder, and onBindViewHolder fills in the
 * icon, label and click handler for each position as holders are reused.
 */
package talnolor

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import de.tickeos.mobile.android.R
import eos.uptrade.ui_components.EosUiListItem

class TConnectAdapter(
    private val onClick: TConnectItemSelectedListener
) : ListAdapter<TConnectDisplayItem, RecyclerView.ViewHolder>(TConnectItemDiffCallback()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return ItemViewHolder(
            listItem = EosUiListItem(
                parent.context,
                null,
                R.attr.eosUiListItemIconLabelStyle
            ).apply {
                hasBorder = true
                leftIconView?.setIconDrawableRes(
                    R.drawable.eos_ui_ic_ticket
                )

                layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // getDimension returns pixels as a float and toInt truncates, so 11.7 px
                    // becomes 11. The horizontal margin goes on both sides and the vertical one
                    // only below, which spaces stacked items apart.
                    val margin = parent.context.resources.getDimension(
                        R.dimen.eos_ms_eos_default_list_item_margin_horizontal
                    ).toInt()

                    setMargins(
                        margin,
                        0,
                        margin,
                        parent.context.resources.getDimension(
                            R.dimen.eos_ms_eos_default_list_item_margin_vertical
                        ).toInt()
                    )
                }
            },
            onClick = ItemClickReference(onClick)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The cast holds because onCreateViewHolder only ever creates ItemViewHolder.
        @Suppress("NAME_SHADOWING") val holder = holder as ItemViewHolder

        val model = getItem(position)

        // Items without an icon get the default person icon
        val drawableToUse =
            model.drawable ?: holder.listItem.context.getDrawable(
                R.drawable.eos_ui_ic_person
            )

        // The icon is set again on each bind, so a recycled holder shows this item's icon rather
        // than the previous one's.
        holder.listItem.leftIconView?.iconDrawable = drawableToUse

        holder.listItem.headlineText = model.tConnectServer.label
        // A new listener per bind ties the click to the model now shown at this position.
        holder.listItem.setOnClickListener(
            TConnectItemClickListener(
                holder,
                model
            )
        )
    }

    class ItemViewHolder(
        val listItem: EosUiListItem,
        val onClick: ItemClickReference
    ) : RecyclerView.ViewHolder(listItem) {

        companion object {
            const val VIEW_TYPE = 0
        }
    }
}
