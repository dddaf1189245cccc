/*
 * Shows credit entries in a RecyclerView. onCreateViewHolder builds a bordered list item with a
 * ticket icon and code-set margins. onBindViewHolder fills its headline, label and subtitle from
 * the element's creditInfo. Only entries with a productIdentifier get a click listener, and their
 * subtitle tells whether the product can be bought. Each holder carries a CreditClickReference
 * that passes an element to the onClick handler given to the adapter.
 */
package talnolor

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import de.tickeos.mobile.android.R
import eos.uptrade.ui_components.EosUiListItem
import kotlin.jvm.internal.FunctionReferenceImpl

class CreditListAdapter(val onClick: CreditListFragment) : ListAdapter<CreditListElement, RecyclerView.ViewHolder>(ContentDiffCallback()) {

    class CreditViewHolder(val listItem: EosUiListItem, val onClickListener: CreditClickReference) : RecyclerView.ViewHolder(listItem) {
        companion object {
            val VIEW_TYPE : Int = 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val creditItem = EosUiListItem(parent.context, null, R.attr.eosUiListItemIconLabelStyle).apply {
            setHasBorder(true)

            leftIconView?.apply {
                setIconDrawableRes(R.drawable.eos_ui_ic_ticket)
            }

            val marginHorizontal = parent.context.resources.getDimension(R.dimen.eos_ms_eos_default_list_item_margin_horizontal).toInt()
            val marginVertical = parent.context.resources.getDimension(R.dimen.eos_ms_eos_default_list_item_margin_vertical).toInt()
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                // Margins apply left, right and bottom only, so rows are spaced by the vertical
                // margin alone.
                setMargins(marginHorizontal, 0, marginHorizontal, marginVertical)
            }
        }
        val clickReference = CreditClickReference(onClick)
        return CreditViewHolder(creditItem, clickReference)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only CreditViewHolder instances.
        val baseViewHolder = holder as CreditViewHolder
        val element = getItem(position)
        val creditInfo = element.creditInfo

        with(baseViewHolder.listItem) {
            headlineText = creditInfo.name
            label = creditInfo.credit

            var subtitle: CharSequence = creditInfo.description
            if (creditInfo.productIdentifier != null) {
                // A baseProduct that is in the category tree keeps the description. One that is
                // not in the tree but is timetable based gives the timetable hint. Any other case,
                // such as a null baseProduct, gives the general not-purchasable hint.
                subtitle = when {
                    element.baseProduct != null && element.existsInCategoryTree -> creditInfo.description
                    element.baseProduct != null && element.baseProduct.isTimetableBased -> context.getText(R.string.eos_ms_tickeos_credit_notpurchasable_timetable_hint)
                    else -> context.getText(R.string.eos_ms_tickeos_credit_notpurchasable_hint)
                }
                setOnClickListener(CreditItemClickListener(baseViewHolder, element))
            } else {
                // Rows are recycled, so a row once bound with a listener must lose it here.
                // Clearing the listener does not reset clickability, hence the next line.
                setOnClickListener(null)
                isClickable = false
            }
            subtitleText = subtitle
        }
    }

    /**
     * A one-argument function reference bound to a receiver; invoke casts that receiver to
     * CreditListClickHandler and passes the element to its onClick.
     */
    class CreditClickReference(boundReceiver: Any?) : FunctionReferenceImpl(1, boundReceiver, CreditListClickHandler::class.java, "onClick", "onClick(Lde/rendavia/mticket/fragment/credit/CreditListElement;)V", 0), Function1<CreditListElement, Unit> {
        override fun invoke(element: CreditListElement) {
            (receiver as CreditListClickHandler).onClick(element)
        }
    }
}
