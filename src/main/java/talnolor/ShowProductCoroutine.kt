/*
 * Fills the layout from the first product the view model emits, or skips this when there is none.
 * It then requests the price and collects product fields whenever the view is resumed.
 */
package talnolor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.firstOrNull

class ShowProductCoroutine(
    private val fragment: ProductFragment,
    private val callback: FieldLayout,
) {

    suspend fun showProduct() {

        val productFlow = fragment.viewModel.productFlow;

        productFlow.firstOrNull()
                ?.let { product -> callback.applyValues(JsonUtils.toJsonTree(product) as JsonObject) }

        fragment.requestPrice();

        val viewLifecycleOwner = fragment.viewLifecycleOwner;
        val state = Lifecycle.State.RESUMED;
        val fieldsCoroutine = ShowProductFieldsCoroutine(fragment, callback);

        // repeatOnLifecycle restarts the field collection on each resume and cancels it below
        // RESUMED.
        viewLifecycleOwner.repeatOnLifecycle(state) { fieldsCoroutine.showProductFields() };

    }

}
