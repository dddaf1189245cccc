/*
 * Decodes a JSON string into a list of products and stores it on the given Location.Builder.
 */
package talnolor

import kotlin.Unit
import android.util.Log
import de.talnolor.model.Location
import de.talnolor.model.Product

class ProductsLoader(val productHolder: Location.Builder) :
        Function1<String, Unit> {

    override fun invoke(s: String) {
        productHolder.products = try {
            s?.let {
                JsonCodec.DEFAULT.decode(Product.serializer().listSerializer(), it)
            } ?: emptyList()
        } catch (e: Exception) {
            Log.e("Location", "Error creating Products from JSON!", e)
            mutableListOf()
        }
    }
}
