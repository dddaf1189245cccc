/*
 * Callback chosen by kind: 0 shows or hides the view from a Boolean, and any other kind pushes
 * BitFlags into a ProductSelectionView.
 */
package talnolor

import kotlin.Unit
import android.view.View
import android.view.ViewGroup
import de.talnolor.model.BitFlags
import de.talnolor.ui.view.ProductSelectionView

internal class ViewBindingConsumer(
    private val view: ViewGroup,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (kind) {
            0 -> run {
                // Null or false hides the view with GONE, so it takes no layout space.
                view.visibility = if (it as Boolean? == true) View.VISIBLE else View.GONE
            }
            else -> run {
                (it as BitFlags?)?.let { products -> (view as ProductSelectionView).setSelectedProducts(products) }
            }
        }
    }
}
