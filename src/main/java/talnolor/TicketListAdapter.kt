/*
 * Shows TrackingKind items in a RecyclerView as bordered EosUiListItem rows, each with a headline,
 * a formatted timestamp and a status icon. onCreateViewHolder builds the row and sets its margins,
 * and onBindViewHolder fills it from the item at the position. TicketItemDiffCallback lets
 * ListAdapter work out changes when a new list is submitted. Clicks reach the TicketClickHandler
 * through the function stored in each holder.
 */
package talnolor

import android.content.res.Resources
import android.util.TypedValue
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import de.tickeos.mobile.android.R

import eos.uptrade.ui_components.EosUiListItem

import java.util.Date

class TicketListAdapter(
    private val theme: Resources.Theme,
    private val onClick: TicketClickHandler
) : ListAdapter<TrackingKind, RecyclerView.ViewHolder>(
    TicketItemDiffCallback()
) {

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {

        // Every view type gets the same row, because the view type argument is not used.
        val eachListItem = EosUiListItem(parent.context, null, R.attr.eosUiListItemIconLabelStyle)
        eachListItem.setHasBorder(true)
        val param = ViewGroup.MarginLayoutParams(
            ViewGroup.MarginLayoutParams.MATCH_PARENT,
            ViewGroup.MarginLayoutParams.WRAP_CONTENT
        )

        val horizontalMargin = parent.context.resources.getDimension(R.dimen.eos_ms_eos_default_list_item_margin_horizontal).toInt()
        val verticalMargin = parent.context.resources.getDimension(R.dimen.eos_ms_eos_default_list_item_margin_vertical).toInt()
        // Margins are horizontal on both sides but vertical only below, so neighbouring rows are
        // separated by a single vertical gap.
        param.setMargins(horizontalMargin, 0, horizontalMargin, verticalMargin)
        eachListItem.layoutParams = param
        return TicketViewHolder(theme, eachListItem, onClick::onClick)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // The cast holds because onCreateViewHolder creates only TicketViewHolder instances.
        val vh = holder as TicketViewHolder
        val item: TrackingKind = getItem(i)
        (vh.view as? EosUiListItem)?.apply {
            setHasBorder(true)
            setHeadlineText(item.headline)
            // The formatter takes the holder's pattern and the first locale of the current
            // configuration.
            val formatter = DateFormats.create(
                vh.datePattern, context.resources
                    .configuration.locales.get(0)
            )

            setLabel(formatter.format(Date(item.timestamp)))
            val iconView = leftIconView
            if (iconView != null) {
                val typedValue = TypedValue()
                val theme = vh.theme
                // For a status other than the three handled here, no icon is set and typedValue is
                // never resolved, so the tint below is its default data value of 0.
                when (item.status) {
                    TrackingKind.Status.VALID -> {
                        iconView.setIconDrawableRes(R.drawable.eos_ui_ic_checkmark_border)
                        theme.resolveAttribute(R.attr.eosUiColorSuccess, typedValue, true)
                    }

                    TrackingKind.Status.TIMEOUT -> {
                        iconView.setIconDrawableRes(R.drawable.eos_ui_ic_error_border)
                        theme.resolveAttribute(R.attr.eosUiColorWarning, typedValue, true)
                    }

                    TrackingKind.Status.INVALID -> {
                        iconView.setIconDrawableRes(R.drawable.eos_ui_ic_error_fill)
                        theme.resolveAttribute(R.attr.eosUiColorError, typedValue, true)
                    }

                    else -> {
                    }
                }

                iconView.setTintColor(typedValue.data)
            }
            // The listener is replaced on every bind so that it captures the item now shown, not
            // the item from an earlier use of this recycled row.
            setOnClickListener { vh.onClick(item) }
        }
    }

    class TicketItemDiffCallback : DiffUtil.ItemCallback<TrackingKind>() {

        override fun areItemsTheSame(oldItem: TrackingKind, newItem: TrackingKind): Boolean {
            // Items are compared by identity, so a new list of equal but separate objects treats
            // every row as a new item.
            return oldItem === newItem
        }

        override fun areContentsTheSame(oldItem: TrackingKind, newItem: TrackingKind): Boolean {
            // Only the timestamp is compared, so a change to the headline or status alone does not
            // cause a rebind.
            return oldItem.timestamp == newItem.timestamp
        }
    }

    class TicketViewHolder(
        val theme: Resources.Theme,
        /**
         * list item
         */
        val view: EosUiListItem,
        val onClick: (TrackingKind) -> Unit
    ) : RecyclerView.ViewHolder(view) {
        companion object {
            const val viewType = 0
        }

        val datePattern: String =
            "%td.%tm.%tY, HH:mm:ss"
    }

    /**
     * interface for the callback function of click-events of each item
     */
    interface OnItemClickListener {
        fun onClick(item: TrackingKind)
    }
}
