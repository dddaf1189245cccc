/*
 * Adapts a list of ticket users into checkable list items with avatars. ListAdapter diffs
 * submitted lists with TicketUserDiffCallback. onCreateViewHolder builds a full-width list item in
 * the avatar-selection style whatever the view type, and onBindViewHolder fills it from getItem.
 * Each holder carries resources, the click callback and a back-reference to the adapter, through
 * which binding reads selectedTicketId.
 */
package talnolor

import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import de.tickeos.mobile.android.R
import eos.uptrade.ui_components.AvatarData
import eos.uptrade.ui_components.EosUiListItem

class TicketUserAdapter(
    onClick: TicketUserListFragment
) : ListAdapter<TicketUser, RecyclerView.ViewHolder>(TicketUserDiffCallback()) {

    @JvmField
    val callback: TicketUserListFragment = onClick

    /**
     * -1 means no selection, so a user whose id is -1 never shows as checked.
     */
    @JvmField
    var selectedTicketId: Long = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ticketViewHolder(
            EosUiListItem(
                parent.context,
                null,
                R.attr.eosUiListItemAvatarSelectionStyle
            ).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            },
            parent.context.resources,
            callback,
            this
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val ticketHolder = holder as ticketViewHolder
        val ticketUser = getItem(position)
        val fullName = ticketUser.getFullName()
        val listItem = ticketHolder.listItem
        listItem.headlineText = fullName
        val decodedIcon = ticketUser.decodedIcon
        if (decodedIcon != null) {
            val dri = BitmapDrawable(ticketHolder.resources, decodedIcon)
            val resources = ticketHolder.resources
            val density = resources.displayMetrics.density
            // The bounds are a square of avatarSizeDp converted to pixels and truncated; for
            // example, density 2.75 gives 137 px from 137.5.
            val widthInPixels = (density * ticketHolder.avatarSizeDp).toInt()
            dri.setBounds(0, 0, widthInPixels, widthInPixels)
            // When the item has no avatar view, the decoded bitmap is not shown.
            if (listItem.avatarView != null) {
                listItem.avatarView!!.avatarData = AvatarData.Image(dri)
            }
        } else {
            val firstName = ticketUser.firstName
            // take(1) tolerates empty names: an empty first name leaves only the last initial, and
            // two empty names give an empty string.
            val firstLetterOfFirstName = firstName.take(1)
            val lastName = ticketUser.lastName
            val firstLetterOfLastName = lastName.take(1)
            val initials = "$firstLetterOfFirstName$firstLetterOfLastName"
            listItem.avatarView?.avatarData = AvatarData.Initials(initials)
        }
        // New listeners are set on every bind, replacing those for the user the recycled view
        // showed before.
        listItem.setOnClickListener(TicketUserClickListener(
            ticketHolder,
            ticketUser
        ))
        listItem.setOnLongClickListener(TicketLongClickListener(
            ticketHolder,
            ticketUser
        ))
        // The check is set from the current selection, so a recycled item is unchecked during
        // binding.
        val selectedTicketId = ticketHolder.adapter.selectedTicketId
        listItem.isChecked = selectedTicketId != -1L && selectedTicketId == ticketUser.id
    }

    class ticketViewHolder(
        val listItem: EosUiListItem,
        val resources: Resources,
        val callback: TicketUserListFragment,
        val adapter: TicketUserAdapter
    ) : RecyclerView.ViewHolder(listItem) {

        /**
         * Binding reads this as the avatar edge in dp before converting it to pixels.
         */
        val avatarSizeDp = 50

        companion object {
            const val VIEW_TYPE = 0
        }
    }
}
