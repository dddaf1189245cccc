/*
 * Reports a click on a product checkbox by handing the holder's current item and the checkbox's
 * checked state to the callback.
 */
package talnolor

import android.view.View
import de.talnolor.ui.view.ProductCheckBox

class CheckBoxClickListener2(
    val callback: (ProductMapLayerItem, Boolean) -> Unit,
    val holder: ProductMapLayerAdapter.ItemViewHolder,
    val checkBox: ProductCheckBox
) : View.OnClickListener {
    override fun onClick(view: View) {
        val item = holder.currentContent
        val isChecked = checkBox.checkView.isChecked
        callback(item, isChecked)
    }
}
