/*
 * Builds and binds the list row for a discount entry. createView makes a bordered EosUiListItem
 * with a discount icon, the field name as its headline and themed horizontal margins, then wraps
 * it for the presenter. bind applies the factory's enabled flag to the row. A long press on a
 * removable row shows a dialog whose positive button runs CartAddClickListener.
 */
package talnolor

import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import de.tickeos.mobile.android.R

import eos.uptrade.ui_components.EosUiListItem

class EosDiscountListItemFactory(presenter: LayoutFieldPresenter) :
    ViewTypeSummaryItem(presenter) {
    override fun createView(inflater: LayoutInflater, field: BaseLayoutField): ListItemView {
        val eosUiListItem = EosUiListItem(
            context, null, R.attr.eosUiListItemIconLabelStyle
        )
        val result = ListItemViewWrapper<EosUiListItem>(eosUiListItem)

        val layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.FILL_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        eosUiListItem.hasBorder = true

        // Resolves the theme attribute for the horizontal list-item margin. Because resolveRefs is
        // true, a reference is followed through to its final value.
        val typedValue = TypedValue()
        context.theme.resolveAttribute(
            R.attr.eosUiDimListItemMarginHorizontal,
            typedValue,
            true
        )

        // Converts using the system display metrics, not the context's, and truncates to whole
        // pixels; for example, 16.7 becomes 16.
        val margin = typedValue.getDimension(Resources.getSystem().displayMetrics).toInt()
        layoutParams.marginStart = margin
        layoutParams.marginEnd = margin
        eosUiListItem.layoutParams = layoutParams
        eosUiListItem.leftIconView?.setIconDrawableRes(R.drawable.eos_ui_ic_discount)

        eosUiListItem.headlineText = field.name

        return result
    }

    override fun bind(holder: ListItemView, text: String?, position: Int) {
        super.bind(holder, text, position)
        // Runs after super.bind, so this factory's enabled flag is the last value applied to the
        // view.
        holder.view.isEnabled = enabled
    }

    override fun onLongClick(v: View): Boolean {
        // Returning true consumes the long press. Rows that cannot be removed return false, so the
        // event goes on to other handlers.
        if (isRemovable) {
            val dialog = DialogFactory.create(
                context,
                R.string.eos_ms_dialog_cart_remove_voucher_title,
                R.string.eos_ms_dialog_cart_remove_voucher
            )
            dialog.setPositiveButton(
                R.string.eos_ms_dialog_set,
                CartAddClickListener(this)
            )
            // The cancel button has no listener of its own.
            dialog.setNegativeButton(R.string.eos_ms_dialog_cancel, null)
            dialog.show()
            return true
        }
        return false
    }
}
