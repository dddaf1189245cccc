/*
 * Shows a location's products in two ways: as signet rows added to a ViewGroup, and as a message
 * section list in a CustomListView. The constructor filters the products by groupMask once and
 * wraps the result in an ItemProvider that has no messages, which the list adapter reads. The
 * signet rows come from that filtered list. The content description instead rereads all of
 * location.products and applies the mask itself.
 */
package talnolor

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.talnolor.android.R
import de.talnolor.model.BitFlags
import de.talnolor.model.Location
import de.talnolor.model.Message
import de.talnolor.model.Product
import de.talnolor.ui.view.CustomListView
import de.talnolor.ui.view.ProductSignetView
import de.talnolor.utils.LocationUtils

class LocationProductsView constructor(val context: Context, val location: Location, val groupMask: BitFlags) {
    val inflater: LayoutInflater
    val products: List<Product>
    val items: ItemProvider
    init {
        this.inflater = LayoutInflater.from(context)
        this.products = LocationUtils.getProductsForClass(location, groupMask)
        this.items = object : ItemProvider {
            @Suppress("UNCHECKED_CAST")
            override fun getItems(): List<ConnectionListProvider> {
                // This is an unchecked cast, so the same Product list is handed to the adapter as
                // ConnectionListProvider items.
                return products as List<ConnectionListProvider>
            }

            override fun getMessages(): List<Message> {
                return emptyList()
            }
        }
    }

    fun addProductSignets(group: ViewGroup) {
        // Clearing first stops repeated calls from stacking duplicate rows.
        group.removeAllViews()

        // Only products with an icon name get a signet.
        val productsWithIcon = products.filter {
            !it.icon.name.isNullOrEmpty()
        }
        for (product in productsWithIcon) {
            val lineItem = inflater.inflate(
                R.layout.haf_view_location_line_item, group, false
            )
            val signetView = lineItem.findViewById<ProductSignetView>(
                R.id.location_product_line_item_signet
            )
            signetView.setProduct(product)
            // A row is added only if setProduct left text on the signet, so having an icon name is
            // not enough on its own.
            if (!TextUtils.isEmpty(signetView.text)) {
                group.addView(lineItem)
            }
        }

        // Set content description to provide accessibility services the details they need.
        group.contentDescription = location.products.fold("") { contentDescription, product ->
            val productClass = product.productClass
            val productName = product.icon.name
            // A product counts only if its class is in groupMask and it has a non-empty icon name.
            return@fold if (groupMask.contains(productClass) &&
                productName != null &&
                productName.isNotEmpty()
            ) {
                // Names are joined with ", " and no leading separator. For example, names A and B
                // give "A, B", and a skipped product adds nothing.
                contentDescription +
                        (if (contentDescription.isEmpty()) {
                            ""
                        } else {
                            ", "
                        }) + productName
            } else {
                contentDescription
            }
        }
    }

    fun showProductList(messageView: CustomListView) {
        // MessageMappings is created on first use and stored in its shared instance, so later
        // calls reuse it.
        var mappings = MessageMappings.instance
        if (mappings == null) {
            mappings = MessageMappings(context)
            MessageMappings.instance = mappings
        }

        val container = mappings.getContainer("LocationInfoProduct")
        val adapter = SectionViewAdapter(context, container, items, false)
        // With no items the list is hidden rather than shown empty, and no click listener is
        // attached.
        if (adapter.itemCount > 0) {
            messageView.setVisibility(View.VISIBLE)
            messageView.setAdapter(adapter)
            val clickListener = ImagePreviewClickListener(messageView.getContext())
            messageView.setOnItemClickListener(clickListener)
        } else {
            messageView.setVisibility(View.GONE)
        }
    }
}
