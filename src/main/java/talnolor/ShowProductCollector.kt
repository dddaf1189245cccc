/*
 * Collects product events for the product screen. A pending product is written into the field
 * layout as a JSON tree, and then the layout's product field gets a bottom margin of 16 dp.
 */
package talnolor

import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.FlowCollector

class ShowProductCollector<T>(
    private val fragment: ProductFragment,
    private val callback: FieldLayout
) : FlowCollector<OneShotEvent<CartProduct?>> {

    override suspend fun emit(event: OneShotEvent<CartProduct?>) {

        // Takes the event's content only once
        val pending = event.isPending()
        var content: CartProduct? = null
        if (pending) {
            content = event.content
            event.content = null
        }

        content?.let { product ->
            callback.applyValues(JsonUtils.toJsonTree(product) as JsonObject)
        }

        // The margin step runs on every event, even when no product content was applied.
        val product = callback.getMap("fields")
            .get("product") as LayoutFieldPresenter?
        if (product != null) {
            try {
                // The values -1 and -2 are MATCH_PARENT for the width and WRAP_CONTENT for the
                // height.
                val params: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(
                    -1,
                    -2
                )
                params.setMargins(
                    0,
                    0,
                    0,
                    DensityUtils.dpToPx(fragment.requireContext(), 16f)
                )
                product.binding.getRoot()
                    .setLayoutParams(params)
            } catch (e: Exception) {
                ChunkedLogger.log("ProductFragment", "fillFields: $e")
            }
        }

    }

}
