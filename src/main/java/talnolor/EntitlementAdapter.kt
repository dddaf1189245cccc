/*
 * Shows entitlements in a RecyclerView as up to three sections, each under a header row that
 * appears only when the section has entries. getEntitlementAt maps an adapter position to an
 * entry, or to null for a header row. getItemViewType, getItemId and both view holders build on
 * that mapping. View type 0 gets an entry holder with a WebviewTariffEntryView, and every other
 * type gets a header holder whose title and buttons depend on the type.
 */
package talnolor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.data.ticketing.EntitlementMeta
import de.talnolor.tariff.WebviewTariffEntryView
import de.talnolor.utils.Bindable

/**
 * Lists active entitlements, active subscriptions and expired entitlements, each non-empty
 * list preceded by a header. If all lists are empty, a single item is still reported.
 */
class EntitlementAdapter(
  val activity: FragmentActivity,
  val viewNavigation: ViewNavigation,
  val viewModel: TicketOverviewViewModel
) : RecyclerView.Adapter<EntitlementAdapter.BindableViewHolder>()
{
  /**
   * Assigning these lists calls no notify method here, so the RecyclerView learns of changes only
   * when the caller notifies it.
   */
  var activeEntries: List<EntitlementMeta> = emptyList()
  var subscriptionEntries: List<EntitlementMeta> = emptyList()
  var expiredEntries: List<EntitlementMeta> = emptyList()

  /**
   * Called in init because RecyclerView.Adapter throws if stable ids are switched on after an
   * observer is registered.
   */
  init {
    // item ids are derived from the entitlement ids
    setHasStableIds(true)
  }

  /**
   * @param adapterPosition is the recycler view adapter position (0 based)
   * @return an entitlement meta or null for headers
   */
  fun getEntitlementAt(adapterPosition: Int): EntitlementMeta?
  {
    // Each header sits one before its entries, and an empty section adds no header, so its offsets
    // collapse onto the previous end. Example: 2 active, 1 subscription and 0 expired give active
    // entries 1..2, subscription header 3, subscription entry 4 and an empty expired range 5..4.
    val activeListHeaderPosition = 0
    val activeListEntriesOffset = if (activeEntries.isEmpty()) activeListHeaderPosition else activeListHeaderPosition + 1
    val activeListEntriesEnd = activeListEntriesOffset + activeEntries.size - 1

    val subscriptionListHeaderPosition = if (subscriptionEntries.isEmpty()) activeListEntriesEnd else activeListEntriesEnd + 1
    val subscriptionListEntriesOffset = subscriptionListHeaderPosition + 1
    val subscriptionListEntriesEnd = subscriptionListEntriesOffset + subscriptionEntries.size - 1

    val expiredListHeaderPosition = if (expiredEntries.isEmpty()) subscriptionListEntriesEnd else subscriptionListEntriesEnd + 1
    val expiredListEntriesOffset = expiredListHeaderPosition + 1
    val expiredListEntriesEnd = expiredListEntriesOffset + expiredEntries.size - 1

    return when
    {
      // Position 0 is always a header row, or the lone placeholder row when all lists are empty.
      adapterPosition == 0 /*placeholder position*/ -> null

      activeListEntriesOffset <= adapterPosition && adapterPosition <= activeListEntriesEnd ->
        activeEntries[adapterPosition - activeListEntriesOffset]

      subscriptionListEntriesOffset <= adapterPosition && adapterPosition <= subscriptionListEntriesEnd ->
        subscriptionEntries[adapterPosition - subscriptionListEntriesOffset]

      expiredListEntriesOffset <= adapterPosition && adapterPosition <= expiredListEntriesEnd ->
        expiredEntries[adapterPosition - expiredListEntriesOffset]

      else -> null
    }
  }

  /**
   * One row per non-empty list for its header plus every entry, with a floor of 1 so an empty
   * adapter still shows a row. Example: 2 active, 1 subscription and 0 expired give 2 + 3 = 5.
   */
  override fun getItemCount() = maxOf(1/*placeholder position*/, sequenceOf(
      !activeEntries.isEmpty(),
      !subscriptionEntries.isEmpty(),
      !expiredEntries.isEmpty()
    )
    .map { if (it) 1 else 0 }.sum()
    + activeEntries.size
    + subscriptionEntries.size
    + expiredEntries.size
  )

  /**
   * Entries use the hash of their id, and header rows fall back to their view type (1 to 4), so
   * headers of different sections get different ids.
   */
  override fun getItemId(p: Int): Long = (getEntitlementAt(p)?.id?.hashCode() ?: getItemViewType(p)).toLong()

  /**
   * Header rows are told apart by position. Type 3 is the row just before the expired entries,
   * which close the list. Any other non-zero header is the subscription header (2) when
   * subscriptions exist. Type 4 is left only for the placeholder when all lists are empty.
   */
  override fun getItemViewType(adapterPosition: Int): Int = when
  {
    getEntitlementAt(adapterPosition) != null -> 0

    adapterPosition == 0 && activeEntries.isNotEmpty() -> 1

    expiredEntries.isNotEmpty() && adapterPosition == getItemCount() - expiredEntries.size - 1 -> 3

    subscriptionEntries.isNotEmpty() -> 2

    else -> 4
  }

  override fun onBindViewHolder(holder: BindableViewHolder, p: Int) = holder.bind(p)

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableViewHolder
  {
    val inflater = LayoutInflater.from(activity)
    return  when
    {
      viewType == 0 -> EntryViewHolder(inflater.inflate(R.layout.haf_view_webtariff_entry, parent, false))
      else -> HeaderViewHolder(inflater.inflate(R.layout.haf_view_webtariff_header, parent, false))
    }
  }

  abstract class BindableViewHolder(v: View) : RecyclerView.ViewHolder(v), Bindable<Int>

  inner class EntryViewHolder(v: View) : BindableViewHolder(v)
  {
    val adapter: EntitlementAdapter get() = this@EntitlementAdapter
    val webview: WebviewTariffEntryView =
      v.findViewById<WebviewTariffEntryView>(R.id.tariffentry_webview).apply {

        // The long-click ticket menu is attached only when the view model does not use remote
        // storage, and this is fixed when the holder is created.
        if (!viewModel.useRemoteStorage)
        {
          setOnLongClickListener(TicketMenuLongClickListener(this@EntryViewHolder))
        }

        setOnClickListener(EntitlementClickListener(this@EntryViewHolder))
        setOnOptionSelected(TicketWebCallback(this@EntitlementAdapter))
      }

    override fun bind(adapterPosition: Int)
    {
      // Header positions give null, which leaves the web view unchanged.
      getEntitlementAt(adapterPosition)?.let{ meta -> webview.setWebviewTicket(meta) }
    }
  }

  inner class HeaderViewHolder(v: View) : BindableViewHolder(v)
  {
    val owner: EntitlementAdapter get() = this@EntitlementAdapter
    val titleView =  v.findViewById<TextView>(R.id.text_title)
    val supportButton = v.findViewById<Button>(R.id.button_msp_support).apply {
      setOnClickListener(SupportClickListener(this@HeaderViewHolder))
    }
    val manageSubscriptionsButton = v.findViewById<Button>(R.id.button_msp_manage_subscriptions).apply{
      setOnClickListener(SubscriptionsClickListener(this@HeaderViewHolder))
    }

    override fun bind(adapterPosition: Int)
    {
      val itemType = getItemViewType(adapterPosition)

      // Only on the first row, never on a subscription header, and only with a non-empty
      // URL_SUPPORT setting. When subscriptions are the first section, position 0 has type 2, so
      // the button stays hidden.
      val showSupport = adapterPosition == 0 && itemType != 2 && TalnolorAppConfig.instance.getString("URL_SUPPORT", "").isNotEmpty()
      supportButton.setVisibility(if (showSupport) View.VISIBLE else View.GONE)

      // only for subscriptions, there will be a manage button
      val showManagesubscriptions = itemType == 2
      manageSubscriptionsButton.setVisibility(if (showManagesubscriptions) View.VISIBLE else View.GONE)

      // Type 4 sets no title, so whatever text the view already holds remains.
      when(itemType)
      {
        1 -> titleView.setText(R.string.haf_ticket_state_active)
        2 -> titleView.setText(R.string.haf_ticket_state_active_subscription)
        3 -> titleView.setText(R.string.haf_ticket_state_expired)
        else -> {}
      }
    }
  }
}
