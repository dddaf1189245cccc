/*
 * Shows favorites as ticket rows, with FavoriteDiffCallback deciding list changes.
 * onCreateViewHolder builds a full-width list item and a holder that carries the click function
 * and the long-click invoker. onBindViewHolder fills in the headline, the subtitle and the ticket
 * icon for the favorite at the given position. It then attaches new click and long-click listeners
 * bound to that holder and favorite.
 */
package talnolor

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import de.tickeos.mobile.android.R
import eos.uptrade.ui_components.EosUiListItem

class TicketListAdapter2(
    val onClick: ProductSelectionCallback,
    val onLongClick: FavoriteMenuInvoker
) : ListAdapter<Favorite, RecyclerView.ViewHolder>(FavoriteDiffCallback()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder as a TicketViewHolder, so this cast holds
        // within this adapter.
        val ticketViewHolder = holder as TicketViewHolder
        val favorite = getItem(position)
        val title = favorite.getTitle()
        val eosUiListItem = ticketViewHolder.view
        eosUiListItem.setHeadlineText(title)
        // When no metadata is derived, null is passed as the subtitle.
        val met = EosUiMetaData.from(favorite)
        eosUiListItem.setSubtitleText(met?.getSubtitle())
        val leftIconView = eosUiListItem.getLeftIconView()
        if (leftIconView != null) {
            leftIconView.setIconDrawable(eosUiListItem.getContext().getDrawable(R.drawable.eos_ui_ic_ticket))
        }
        eosUiListItem.setOnClickListener(TicketClickListener(ticketViewHolder, favorite))
        // The long-click listener keeps the position as it was at bind time.
        eosUiListItem.setOnLongClickListener(TicketLongClickListener(ticketViewHolder, favorite, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val clickFunction = onClick::onClick
        val longClickListener = this.onLongClick
        val contextCreate = parent.getContext()
        val eosUiListItem = EosUiListItem(contextCreate, null, R.attr.eosUiListItemIconLabelStyle)
        eosUiListItem.getId()
        eosUiListItem.setLayoutParams(ViewGroup.LayoutParams(-1, -2))
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. This call replaces the plain params set on
        // the line above with margin-capable ones.
        eosUiListItem.setLayoutParams(ViewGroup.MarginLayoutParams(-1, -2))
        return TicketViewHolder(eosUiListItem, clickFunction, longClickListener)
    }

    /**
     * Holds the list item view along with the callbacks the adapter passes in when the holder is
     * created.
     */
    class TicketViewHolder(
        val view: EosUiListItem,
        val onClick: (Favorite) -> Unit,
        val onLongClick: FavoriteMenuInvoker
    ) : RecyclerView.ViewHolder(view)
}
