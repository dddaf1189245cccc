/*
 * Renders catering orders as rows in a RecyclerView list, one row per order, with its date, item
 * lines, note, total and delivery status. The adapter inflates a row layout, and each view holder
 * looks up its views once and then fills them in bind. The status chooses the badge colours,
 * whether the edit and cancel controls appear, and where the progress seek bar sits. Dragging the
 * seek bar re-runs the same status rules without changing the order itself. DiffUtil compares
 * orders by id and by four fields, so only rows whose values changed are rebound.
 */
package com.siemens.sdk.flow.amenity.domain

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.amenity.data.TrmCateringOrder
import com.siemens.sdk.flow.amenity.data.TrmCateringOrderStatus
import com.siemens.sdk.flow.utils.Utils
import com.siemens.sdk.flow.utils.ui.setDrawableTint

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Date
import java.util.Locale

/**
 * The two callbacks receive the order of the row whose edit or cancel control was tapped; the
 * adapter itself never changes the order.
 */
class TrmCateringOrderAdapter(
    val context: Context,
    private val onCancelClicked: (TrmCateringOrder) -> Unit,
    private val onEditClicked: (TrmCateringOrder) -> Unit
    ) : ListAdapter<TrmCateringOrder, TrmCateringOrderAdapter.TrmCateringOrderViewHolder>(CateringOrderDiffCallback) {

    /**
     * Set in every view holder's init rather than here, so it is only usable once the first holder
     * exists; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var utils: Utils
    lateinit var glide: RequestManager

    /**
     * Declared inner so that bind can reach the adapter's context, callbacks and utils.
     */
    inner class TrmCateringOrderViewHolder(
        itemView: View,
        val onClick: (TrmCateringOrder) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {
        private val dateTv: TextView
        private val status: TextView
        private val totalValue: TextView
        private val details: TextView
        private val items: TextView

        private val cancelTv: TextView
        private val editButton: TextView
        private val cancelButton: ImageView
        private val cancelButtonLl: LinearLayout
        private val orderProgress: SeekBar
        private val orderProgressLl: LinearLayout

        /**
         * Short localized style, so the row shows the device locale's compact date and time
         * pattern.
         */
        private val formatter: DateTimeFormatter = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT)

        init {
            dateTv = itemView.findViewById(R.id.amy_order_date)
            status = itemView.findViewById(R.id.amy_order_status)
            totalValue = itemView.findViewById(R.id.amy_order_total_value)
            details = itemView.findViewById(R.id.amy_catering_order_details_tv)
            items = itemView.findViewById(R.id.amy_catering_order_items_tv)

            cancelTv = itemView.findViewById(R.id.amy_catering_cart_cancel_btn)
            editButton = itemView.findViewById(R.id.amy_catering_order_edit_tv)
            cancelButton = itemView.findViewById(R.id.amy_catering_cart_cancel_iv)
            cancelButtonLl = itemView.findViewById(R.id.amy_catering_cart_cancel_ll)
            orderProgress = itemView.findViewById(R.id.sb_task_detail_status)
            orderProgressLl = itemView.findViewById(R.id.task_detail_status_ll)

            utils = Utils.getInstance()
            glide = Glide.with(context)
        }

        /**
         * Parses with the given pattern in the default locale; SimpleDateFormat.parse throws
         * ParseException when the start of the text does not match.
         */
        private fun toDate(date: String, formatType: String = "yyyy-MM-dd'T'HH:mm:ss"): Date? {
            val format: SimpleDateFormat = SimpleDateFormat(formatType, Locale.getDefault())
            return format.parse(date)
        }

        @SuppressLint("SetTextI18n", "SimpleDateFormat")
        fun bind(cateringOrder: TrmCateringOrder) {
            // The creation time is moved to the device's zone before formatting, so the row shows
            // local wall-clock time.
            val instant: java.time.Instant = cateringOrder.createdAt.toInstant()

            val zdt: ZonedDateTime = instant.atZone(ZoneId.systemDefault())
            // Keep the local date and time, drop the zone
            val ldt: LocalDateTime = LocalDateTime.from(zdt)
            // Produces the formatted date and time, then " - #" and the public order identifier.
            dateTv.text = "${formatter.format(ldt)} - #${cateringOrder.publicOrderIdentificator}"
            // Cleared first because a recycled holder still holds the previous order's lines.
            items.text = ""
            cateringOrder.cateringItems.forEach{
                // Each item adds a line such as "2x Coffee" followed by a newline, so the last
                // line also ends in one.
                items.append("${it.itemQuota}" + "x " +
                        it.cateringItem.name + "\n")
            }

            // The note is HTML; fromHtml can leave a trailing newline, and removeSuffix drops one
            // so no blank line is left below the text.
            details.text = Html.fromHtml(utils.getLabel(cateringOrder.ordererNote), Html.FROM_HTML_MODE_LEGACY)
                .removeSuffix("\n")
            // priceTotal is in whole cents, which formatCurrency shows in the currency's units.
            val totalString: String =
                Utils.formatCurrency(cateringOrder.priceTotal.toInt(), cateringOrder.currencyCode)
            totalValue.text = utils.getLabel(totalString)

            // currentStatus drives the badge colours, the edit and cancel controls, and the seek
            // bar position below.
            val currentStatus = TrmCateringOrderStatus.fromCode(cateringOrder.deliveryStatus)
            status.text = context.getString(currentStatus.description)

            // Tinting is reapplied on every bind so a recycled badge does not keep the previous
            // status colour.
            status.background = status.background.setDrawableTint(currentStatus.color)
            status.setTextColor(currentStatus.textColor)


            // Edit and cancel are offered only while the order is ORDERED; for any other status
            // both are hidden, but their listeners from an earlier binding stay attached.
            when (currentStatus){
                TrmCateringOrderStatus.ORDERED -> {
                    editButton.setOnClickListener { onEditClicked(cateringOrder) }
                    cancelButtonLl.setOnClickListener { onCancelClicked(cateringOrder) }
                    cancelButtonLl.visibility = View.VISIBLE
                    editButton.visibility = View.VISIBLE
                }
                else -> {
                    cancelButtonLl.visibility = View.GONE
                    editButton.visibility = View.GONE
                }
            }
            // The progress row is hidden for PAID orders and shown otherwise, because holders are
            // recycled and would otherwise keep the last order's state.
            when (currentStatus){
                TrmCateringOrderStatus.PAID -> {
                    orderProgressLl.visibility = View.GONE
                }
                else -> {
                    orderProgressLl.visibility = View.VISIBLE
                }
            }
            // The listener is removed before the progress is set so that the earlier binding's
            // listener cannot react to this order's value.
            orderProgress.setOnSeekBarChangeListener(null)
            // Status codes are offset by one from seek bar positions: code 1 maps to position 0,
            // code 3 to position 2.
            orderProgress.progress = currentStatus.code-1

            orderProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Undoes the offset set at bind time, so position 2 maps back to status code
                    // 3.
                    val deliveryStatusCode = progress+1
                    val deliveryStatus = TrmCateringOrderStatus.fromCode(deliveryStatusCode)
                    // Only the row's views are updated; the order's stored deliveryStatus is not
                    // changed.
                    status.text = context.getString(deliveryStatus.description)

                    status.background = status.background.setDrawableTint(deliveryStatus.color)
                    status.setTextColor(deliveryStatus.textColor)

                    when (deliveryStatus){
                        TrmCateringOrderStatus.ORDERED -> {
                            editButton.setOnClickListener { onEditClicked(cateringOrder) }
                            cancelButtonLl.setOnClickListener { onCancelClicked(cateringOrder) }
                            cancelButtonLl.visibility = View.VISIBLE
                            editButton.visibility = View.VISIBLE
                        }
                        else -> {
                            cancelButtonLl.visibility = View.GONE
                            editButton.visibility = View.GONE
                        }
                    }
                    // A move to PAID hides the progress row; for any other status the row is left
                    // as it is.
                    when (deliveryStatus){
                        TrmCateringOrderStatus.PAID -> {
                            orderProgressLl.visibility = View.GONE
                        }
                        else -> {}
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                }
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrmCateringOrderViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.amy_catering_order_item, parent, false)
        // Each holder is built with the adapter's cancel callback as its onClick argument.
        return TrmCateringOrderViewHolder(v, onCancelClicked)
    }

    override fun onBindViewHolder(holder: TrmCateringOrderViewHolder, position: Int) {
        val item = getItem(position)
        // getItem reads from the list most recently given to submitList.
        holder.bind(item)
    }

    /**
     * Matches rows by id and treats a row as changed only when status, deliveryStatus, itemsTotal
     * or priceTotal differ; edits to any other field do not cause a rebind.
     */
    object CateringOrderDiffCallback : DiffUtil.ItemCallback<TrmCateringOrder>() {
        override fun areItemsTheSame(oldItem: TrmCateringOrder, newItem: TrmCateringOrder) =
            oldItem.id == newItem.id

        /**
         * An order comes back from the server as a new object, so its status and totals tell
         * whether the row changed.
         */
        override fun areContentsTheSame(oldItem: TrmCateringOrder, newItem: TrmCateringOrder) =
            oldItem.status == newItem.status && oldItem.deliveryStatus == newItem.deliveryStatus &&
                oldItem.itemsTotal == newItem.itemsTotal && oldItem.priceTotal == newItem.priceTotal
    }
}
