/*
 * A RecyclerView adapter that shows a list of TitleResult items as headlines, as text rows for
 * invalid titles and as ticket views. getItemViewType maps each item to a view type,
 * onCreateViewHolder builds the matching view in code, and onBindViewHolder fills it from the item
 * at that position. ItemDiffCallback lets ListAdapter work out the changes between lists.
 */
package talnolor

import android.os.Build
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import de.tickeos.mobile.android.R
import eos.uptrade.ui_components.EosUiText
import eos.uptrade.ui_components.EosUiTicket

/**
 * showFragment and getDeviceId are stored in each TicketViewHolder when it is created, and
 * claimTicketCallback is wrapped anew on every ticket bind.
 */
internal class TicketListAdapter(
    private val showFragment: ShowFragmentFunction,
    private val claimTicketCallback: LogBackend,
    private val getDeviceId: DeviceIdSupplier,
) : ListAdapter<TitleResult, RecyclerView.ViewHolder>(
    ItemDiffCallback()
) {

    /**
     * Title gives 0 and InvalidTitle gives 1, and every other item, such as a Ticket, gives -1,
     * which onCreateViewHolder sends to its else branch.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is TitleResult.Title -> HeadlineViewHolder.viewType
            is TitleResult.InvalidTitle -> TextViewHolder.viewType
            else -> -1
        }
    }

    /**
     * Dispatches on the holder class, so each cast depends on the view type having matched the
     * item to its holder, and a mismatch throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeadlineViewHolder -> holder.textView.text = (getItem(position) as TitleResult.Title).title
            is TextViewHolder -> holder.textView.setText((getItem(position) as TitleResult.InvalidTitle).invalidStringRes)
            else -> {
                holder as TicketViewHolder
                // Binds the ticket meta data with the fixed label "TripElement", the device id
                // from the holder's supplier, the claim callback inside a ForwardingListener and a
                // FragmentLifecycleAdapter around the holder.
                TicketViewBinder.bindTicket(
                    holder.ticketView.context,
                    holder.ticketView,
                    (getItem(position) as TitleResult.Ticket).baseTicketMeta,
                    "TripElement",
                    holder.getDeviceId(),
                    ForwardingListener(claimTicketCallback),
                    FragmentLifecycleAdapter(holder)
                )
            }
        }
    }

    /**
     * Each view is full width, wraps its content height and takes its padding from dimension
     * resources, cut to whole pixels.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            HeadlineViewHolder.viewType -> HeadlineViewHolder(
                EosUiText(parent.context).apply {
                    setTextAppearance(R.style.EosUiTextAppearance_Headline1)
                    // The typeface passes through adjust only on API 28 and above, and older
                    // devices keep the one the text appearance set.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        this.typeface = this.typeface.adjust()
                    }
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // Padding runs left, top, right, bottom, so the horizontal value goes on both
                    // sides, and toInt drops any fraction, turning 12.7 into 12.
                    setPadding(
                        parent.context.resources.getDimension(R.dimen.eos_ms_eos_ticket_list_ticket_padding_horizontal)
                            .toInt(),
                        parent.context.resources.getDimension(R.dimen.eos_ms_eos_ticket_list_ticket_padding_vertical)
                            .toInt(),
                        parent.context.resources.getDimension(R.dimen.eos_ms_eos_ticket_list_ticket_padding_horizontal)
                            .toInt(),
                        parent.context.resources.getDimension(R.dimen.eos_ms_eos_ticket_list_ticket_padding_vertical)
                            .toInt(),
                    )
                }
            )
            // No text appearance is set here, and the row's text comes from a string resource when
            // it is bound.
            TextViewHolder.viewType -> TextViewHolder(
                EosUiText(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    setPadding(
                        parent.context.resources.getDimension(R.dimen.eos_ms_eos_ticket_list_ticket_padding_horizontal)
                            .toInt(),
                        parent.context.resources.getDimension(R.dimen.eos_ms_eos_ticket_list_ticket_padding_vertical)
                            .toInt(),
                        parent.context.resources.getDimension(R.dimen.eos_ms_eos_ticket_list_ticket_padding_horizontal)
                            .toInt(),
                        parent.context.resources.getDimension(R.dimen.eos_ms_eos_ticket_list_ticket_padding_vertical)
                            .toInt(),
                    )
                }
            )
            else -> TicketViewHolder(
                EosUiTicket(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    setPadding(
                        parent.context.resources.getDimension(R.dimen.eos_ms_eos_ticket_list_ticket_padding_horizontal)
                            .toInt(),
                        parent.context.resources.getDimension(R.dimen.eos_ms_eos_ticket_list_ticket_padding_vertical)
                            .toInt(),
                        parent.context.resources.getDimension(R.dimen.eos_ms_eos_ticket_list_ticket_padding_horizontal)
                            .toInt(),
                        parent.context.resources.getDimension(R.dimen.eos_ms_eos_ticket_list_ticket_padding_vertical)
                            .toInt(),
                    )
                },
                showFragment,
                getDeviceId
            )
        }
    }

    /**
     * Keeps the show-fragment function and the device id supplier so that binding can read them
     * from the holder.
     */
    class TicketViewHolder(
        val ticketView: EosUiTicket,
        val showFragment: ShowFragmentFunction,
        val getDeviceId: DeviceIdSupplier,
    ) : RecyclerView.ViewHolder(ticketView)

    /**
     * View type 0, which getItemViewType returns for a Title.
     */
    class HeadlineViewHolder(val textView: EosUiText) : RecyclerView.ViewHolder(textView) {
        companion object {
            const val viewType = 0
        }
    }

    /**
     * View type 1, which is used for InvalidTitle rows.
     */
    class TextViewHolder(val textView: EosUiText) : RecyclerView.ViewHolder(textView) {
        companion object {
            const val viewType = 1
        }
    }
}
