/*
 * Shows payment methods in a RecyclerView, diffing updates with PaymentDiffCallback.
 * onCreateViewHolder builds a card-style payment item view for each holder, and onBindViewHolder
 * fills it from the payment at that position, passing typeFilter along. A row gets a click
 * listener only if its payment is available, selectable and of an accepted type; otherwise the row
 * is shown disabled.
 */
package talnolor

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import de.tickeos.mobile.android.R
import eos.uptrade.ui_components.EosUiListItemPayment

class PaymentListAdapter(
    private val onClick: AvailablePaymentSelectRef,
    private val typeFilter: List<String>
) : ListAdapter<Payment, RecyclerView.ViewHolder>(PaymentDiffCallback()) {

    class PaymentViewHolder(
        val paymentView: EosUiListItemPayment,
        val onClick: AvailablePaymentSelectRef
    ) :
        RecyclerView.ViewHolder(paymentView) {

        companion object {
            const val VIEW_TYPE = 0
        }

        /**
         * Replaced on every bind. Because it is lateinit, reading it before the first bind throws.
         */
        lateinit var payment: Payment

        fun bindViewHolder(item: Payment, typeFilter: List<String>) {
            // An empty filter accepts every type. For example, a filter of ["A"] disables a
            // payment whose type is "B".
            val isTypeAccepted = typeFilter.isNullOrEmpty() || typeFilter.contains(item.type)

            this.payment = item
            val availability = ServiceAvailability.resolveAvailability(itemView.context, payment.neededFeatures)

            paymentView.setHeadlineText(payment.name)
            paymentView.setSubtitleText(payment.hintText)
            // A positive reason replaces the hint with the availability message. A negative reason
            // keeps the hint but still disables the row below.
            if (availability.reason > 0) {
                paymentView.setSubtitleText(paymentView.context.getString(availability.resolveMessageRes()))
            }

            // The unknown logo is set first, so a reused view does not keep the previous payment's
            // logo until the real one is set.
            paymentView.setPaymentImageDrawable(
                paymentView.context.resources.getDrawable(
                    R.drawable.eos_ms_payment_logo_unknown,
                    paymentView.context.theme
                )
            )
            val logoResourceIdentifier = payment.logoResourceIdentifier
            // A resource identifier takes priority, and logoUrl is used only when that identifier
            // is null.
            if (logoResourceIdentifier != null) {
                LibraryInternal.fetchResourceFile(
                    paymentView.context, this, logoResourceIdentifier,
                    PaymentImageCallback2(this)
                )
            } else {
                IconLoader.loadInto(payment.logoUrl, paymentView.paymentIcon)
            }

            // Reset on every bind because a reused view may still be disabled from an earlier
            // payment.
            paymentView.isEnabled = true
            if (availability.reason != 0 || !payment.isSelectable || !isTypeAccepted) {
                paymentView.isEnabled = false
                // Returning here skips attaching a listener; the disabled state is what stops
                // clicks on this row.
                return
            }
            paymentView.setOnClickListener(PaymentClickListener(this, item))
        }
    }

    /**
     * The cast holds because onCreateViewHolder only creates PaymentViewHolder instances.
     */
    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PaymentViewHolder).bindViewHolder(getItem(position), typeFilter)
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val paymentItemView = EosUiListItemPayment(parent.context, null, R.attr.eosUiListItemPaymentImageStyle)
        paymentItemView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        paymentItemView.setCardState(2)
        return PaymentViewHolder(paymentItemView, onClick)
    }
}
