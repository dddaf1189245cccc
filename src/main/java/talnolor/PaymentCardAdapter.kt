/*
 * Shows stored payments as card rows in a RecyclerView. onCreateViewHolder builds a bordered card
 * with horizontal margins. onBindViewHolder fills it from the item and decides whether it is
 * enabled, clickable and checkable as default. It wires clicks and checks to the fragment's select
 * and set-default callbacks. A payment is type-valid when typeFilter is empty or contains its
 * type.
 */
package talnolor

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import de.tickeos.mobile.android.R
import eos.uptrade.ui_components.EosUiListItemPayment

class PaymentCardAdapter(
    private val onClick: PaymentListFragment.StoredPaymentSelectRef,
    private val onSetAsDefault: PaymentListFragment.SetDefaultPaymentRef,
    private val typeFilter: List<String>
    ) :
    ListAdapter<Payment, RecyclerView.ViewHolder>(PaymentDiffCallback()) {

    class PaymentViewHolder(
        val paymentView: EosUiListItemPayment,
        val onClick: PaymentListFragment.StoredPaymentSelectRef,
        val onSetAsDefault: PaymentListFragment.SetDefaultPaymentRef
        ) : RecyclerView.ViewHolder(paymentView) {

        companion object {
            fun from(
                onClick: PaymentListFragment.StoredPaymentSelectRef,
                onSetAsDefault: PaymentListFragment.SetDefaultPaymentRef,
                parent: ViewGroup
            ): PaymentViewHolder {
                val paymentView = EosUiListItemPayment(
                    parent.context,
                    null,
                    R.attr.eosUiListItemPaymentCardStyle
                )
                paymentView.setHasBorder(true)
                paymentView.setCardState(5)
                paymentView.setLayoutParams(
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                )

                val params= ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
                params.setMarginStart(parent.context.resources.getDimension(R.dimen.eos_ms_tickeos_payment_list_margin_horizontal_fix).toInt())
                params.setMarginEnd(parent.context.resources.getDimension(R.dimen.eos_ms_tickeos_payment_list_margin_horizontal_fix).toInt())
                paymentView.setLayoutParams(params)

                return PaymentViewHolder(paymentView, onClick, onSetAsDefault)
            }
            val layoutType = 0
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        lateinit var paymentCard: EosUiListItemPayment

        holder as PaymentViewHolder
        val item = getItem(position)
        val typeValid = this.typeFilter.isEmpty() || this.typeFilter.contains(item.type)
        paymentCard = holder.paymentView
        paymentCard.isEnabled = typeValid
        val context = holder.itemView.context
        val availabilityResult = ServiceAvailability
            .getInstance()
            .resolveAvailability(context, item.neededFeatures as HashMap<String, String>?)

        paymentCard.setHeadlineText(item.name)
        paymentCard.setSubtitleText(item.getHintText())
        // The description is cleared when there is no fee so that a recycled card keeps no earlier
        // text. A reason above zero then overrides it with the resolved availability message.
        if (item.fee != null){
            paymentCard.setDescriptionText(item.fee?.hintText)
        } else {
            paymentCard.setDescriptionText(null)
        }
        if (availabilityResult.getReason() > 0){
            paymentCard.setDescriptionText(paymentCard.context.getString(availabilityResult.resolveMessageRes()))
        }
        paymentCard.setHasFavorite(item.isDefaultSettable)
        // The listener is removed before setChecked so that restoring the checked state does not
        // fire a listener left by an earlier bind.
        paymentCard.findViewById<CheckBox>(R.id.eos_ui_list_item_payment_card_checkbox)?.setOnCheckedChangeListener(null)
        paymentCard.setChecked(item.isCustomerDefault)
        // Only default-settable, type-valid items get a listener. It calls back only when the box
        // becomes checked and the item is not already the default, so unchecking does nothing.
        if (item.isDefaultSettable && typeValid) {
            val cbDefault = paymentCard.findViewById<CheckBox>(R.id.eos_ui_list_item_payment_card_checkbox)
            cbDefault.setOnCheckedChangeListener { _, checked ->
                if (checked && !item.isCustomerDefault){
                    holder.onSetAsDefault.onSetDefaultPayment(item, holder)
                }
            }
        }
        // The unknown logo is set first as a placeholder, so that a recycled card shows no earlier
        // item's logo until the load below replaces it.
        paymentCard.setPaymentImageDrawable(
            paymentCard.context.resources.getDrawable(
                R.drawable.eos_ms_payment_logo_unknown,
                paymentCard.context.theme
            ))
        // A resource identifier takes precedence; logoUrl is loaded only when there is none.
        if (item.logoResourceIdentifier != null){
            LibraryInternal.fetchResourceFile(
                paymentCard.context,
                holder,
                item.logoResourceIdentifier,
                PaymentImageCallback3(item, holder))
        } else {
            PaymentIconLoader.load(item.logoUrl, paymentCard.paymentIcon)
        }
        // Any nonzero reason, including a negative one that leaves the description unchanged, or
        // an unselectable or type-invalid item, removes the click listener and clickability and
        // returns early.
        if (availabilityResult.getReason() != 0 || !item.isSelectable || !typeValid) {
            holder.paymentView.setOnClickListener(null)
            holder.paymentView.isClickable = false
            return
        }
        // setOnClickListener also makes the view clickable again after an earlier bind turned that
        // off.
        val clickListener = View.OnClickListener {
            holder.onClick.onStoredPaymentSelected(item, holder)
        }
        holder.paymentView.setOnClickListener(clickListener)
    }

    /**
     * Every view type gets the same payment holder, and viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PaymentViewHolder.from(
            this.onClick,
            this.onSetAsDefault,
            parent
        )
    }

}
