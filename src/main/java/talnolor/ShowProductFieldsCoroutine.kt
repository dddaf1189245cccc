/*
 * Clears the fragment's fields, then collects product events through a ShowProductCollector.
 */
package talnolor

class ShowProductFieldsCoroutine(
    private val fragment: ProductFragment,
    private val callback: FieldLayout,
) {

    suspend fun showProductFields() {

        fragment.clearFields()

        fragment.viewModel.productEvents.collect(ShowProductCollector<Any?>(fragment, callback))

    }

}
