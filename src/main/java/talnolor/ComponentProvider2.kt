/*
 * Each get builds a new CustomerDataFieldsClient from the API client of a freshly supplied
 * component.
 */
package talnolor

class ComponentProvider2(
    val componentSupplier: ValueProvider<AppComponent>,
) : Provider4<CustomerDataFieldsClient> {
    override fun get(): CustomerDataFieldsClient {
        val component = componentSupplier.get()
        return CustomerDataFieldsClient(component.apiClient)
    }
}
