/*
 * Applies the themed vertical padding and border drawable when hasBorder is true and clears both
 * otherwise; left and right padding always become 0.
 */
package talnolor

import android.view.ViewGroup
import eos.uptrade.ui_components.R

fun ViewGroup.setBorder(hasBorder: Boolean) {
    val verticalPadding = if (hasBorder)
        context.resolveAttribute(R.attr.eosUiDimListItemBorderedExtraPaddingVertical).toInt()
    else 0

    setPadding(0, verticalPadding, 0, verticalPadding)
    background = if (hasBorder) {
        context.getDrawable(R.drawable.eos_ui_list_item_border)
    } else {
        null
    }
}
