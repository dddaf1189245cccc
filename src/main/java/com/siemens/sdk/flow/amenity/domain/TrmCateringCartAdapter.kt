/*
 * Shows a catering cart in a RecyclerView, with one row per order assignment giving the quota, the
 * localized name and description, the unit price and the line total. ListAdapter diffs each
 * submitted list through CateringCartDiffCallback. onCreateViewHolder inflates a row, and the
 * holder's bind fills it and wires the plus and minus buttons to the constructor's callbacks. Each
 * holder sets the adapter's shared glide and utils fields when it is built, so those fields can
 * only be read once the first row exists; reading them earlier throws.
 */
package com.siemens.sdk.flow.amenity.domain

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.amenity.data.TrmCateringItem
import com.siemens.sdk.flow.amenity.data.TrmCateringOrderAssignment
import com.siemens.sdk.flow.utils.Utils

class TrmCateringCartAdapter(
    val context: Context,
    private val onAddItem: (TrmCateringItem, Int) -> Unit,
    private val onRemoveItem: (TrmCateringItem, Int) -> Unit)
    : ListAdapter<TrmCateringOrderAssignment, TrmCateringCartAdapter.TrmCateringCartViewHolder>(CateringCartDiffCallback) {
    /**
     * Assigned in every holder's init rather than here, and overwritten with Glide.with(context)
     * each time a holder is built.
     */
    lateinit var glide: RequestManager
    /**
     * Set from Utils.getInstance() in holder init; bind can rely on it because a holder is always
     * created before it is bound.
     */
    lateinit var utils: Utils

    override fun onBindViewHolder(holder: TrmCateringCartViewHolder, position: Int) {
        val item = getItem(position)
        return holder.bind(item, onAddItem, onRemoveItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrmCateringCartViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.amy_catering_cart_item, parent,  false)

        return TrmCateringCartViewHolder(view)
    }

    inner class TrmCateringCartViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val name: TextView = itemView.findViewById(R.id.amy_catering_item_name)
        private val description: TextView = itemView.findViewById(R.id.amy_catering_item_description)
        private val value: TextView = itemView.findViewById(R.id.amy_catering_item_value)
        private val totalValue: TextView = itemView.findViewById(R.id.amy_catering_total_value)
        private val buttonMinus: ImageView = itemView.findViewById(R.id.amy_catering_cart_minus)
        private val buttonPlus: ImageView = itemView.findViewById(R.id.amy_catering_cart_plus)

        init {
            utils =com.siemens.sdk.flow.utils.Utils.getInstance()
            glide = Glide.with(context)
        }

        @SuppressLint("SetTextI18n")
        fun bind(
            assignment: TrmCateringOrderAssignment,
            onAddItem: (TrmCateringItem, Int) -> Unit,
            onRemoveItem: (TrmCateringItem, Int) -> Unit,
        ) {
            // Listeners are replaced on every bind, so a recycled row acts on its current
            // assignment. The position is read at tap time rather than bind time, so it matches
            // where the row sits when tapped.
            buttonMinus.setOnClickListener {
                onRemoveItem(assignment.cateringItem, bindingAdapterPosition)
            }

            buttonPlus.setOnClickListener {
                onAddItem(assignment.cateringItem, bindingAdapterPosition)
            }

            // The label lookup runs on the name by itself, and the quota is put in front of the
            // result, e.g. "2x Coffee".
            name.text = "${assignment.itemQuota}x ${utils.getLabel(assignment.cateringItem.name)}"
            // The description label is parsed as HTML, and one trailing newline is dropped, since
            // the parsed text can end with one after block markup.
            description.text = Html.fromHtml(
                utils.getLabel(assignment.cateringItem.description),
                Html.FROM_HTML_MODE_LEGACY
            ).removeSuffix("\n")
            // Prices are whole cents, which formatCurrency shows in the currency's units, e.g. a
            // quota of 3 at price 250 gives a total of 750, shown as 7.50.
            Utils.formatCurrency(assignment.cateringItem.price.toInt(), assignment.cateringItem.currencyCode).also { priceFormated ->
                Utils.formatCurrency((assignment.itemQuota * assignment.cateringItem.price).toInt(), assignment.cateringItem.currencyCode)
                    .also { totalPriceFormated ->
                        value.text = "${assignment.itemQuota} x $priceFormated"
                        totalValue.text = "Sum: $totalPriceFormated"
                    }
            }
        }
    }

    object CateringCartDiffCallback : DiffUtil.ItemCallback<TrmCateringOrderAssignment>() {
        /**
         * A cart holds one line per item, so the item's id names the line.
         */
        override fun areItemsTheSame(oldItem: TrmCateringOrderAssignment, newItem: TrmCateringOrderAssignment) =
            oldItem.cateringItem.id == newItem.cateringItem.id

        /**
         * Only the quota decides whether a row's content changed, so a quota change redraws the
         * row. A change to other fields of the same item with an equal quota does not rebind it on
         * its own.
         */
        override fun areContentsTheSame(oldItem: TrmCateringOrderAssignment, newItem: TrmCateringOrderAssignment) =
            oldItem.itemQuota == newItem.itemQuota
    }
}
