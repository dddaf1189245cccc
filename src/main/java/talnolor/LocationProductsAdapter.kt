/*
 * List adapter showing the product entries of a location, each row with an icon, a title and, when
 * a location is set, line signets and messages built by LocationProductsView. reloadProducts
 * derives the rows from location and serverProducts and then notifies the list, so both should be
 * set before it is called. The empty view is created once and reused, and it reflects progressMode
 * whenever ensureEmptyView runs. getItemCount, createItemView and ensureEmptyView synchronize on
 * the adapter.
 */
package talnolor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.model.BitFlags
import de.talnolor.model.Location
import de.talnolor.model.ProductEntry
import de.talnolor.model.ProductFilter
import de.talnolor.ui.view.CustomListView
import de.talnolor.ui.view.EmptyAdapterView
import de.talnolor.utils.asProductDrawable
import de.talnolor.utils.ViewUtils

class LocationProductsAdapter(private val context: Context) : MessagesAdapter() {

    var location: Location? = null
    var products: List<ProductEntry> = emptyList()
    /**
     * Null makes reloadProducts produce an empty list.
     */
    var serverProducts: List<ProductFilter>? = null
    /**
     * Read only in ensureEmptyView, so a change shows after that method or createEmptyView runs
     * again.
     */
    var progressMode = false

    @Synchronized
    override fun getItemCount(): Int = products.size

    private var emptyView: EmptyAdapterView? = null

    override fun createEmptyView(parent: ViewGroup?): View? {
        ensureEmptyView()
        return emptyView
    }

    @Synchronized
    override fun createItemView(parent: ViewGroup, position: Int): View {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.haf_view_location_products_line, parent, false) as ViewGroup
        val product = products[position]
        val iconView: ImageView? = view.findViewById(R.id.image_location_product)
        iconView?.setImageDrawable(product.icon.asProductDrawable(context))
        ViewUtils.setText(view.findViewById<TextView>(R.id.text_location_product), product.title)
        // Without a location the row keeps only its icon and title.
        val location = location ?: return view
        val viewer = LocationProductsView(context, location, product.parseValue())
        val lineSignets: ViewGroup? = view.findViewById(R.id.container_location_lines)
        if (lineSignets != null) {
            viewer.addProductSignets(lineSignets)
        }
        val productMessages: CustomListView? = view.findViewById(R.id.message_list)
        if (productMessages != null) {
            viewer.showProductList(productMessages)
        }
        return view
    }

    fun reloadProducts() {
        val location = location
        val productFilters = serverProducts
        products = if (location != null && productFilters != null) {
            // Combines the product classes of all the location's products into one flag set,
            // starting from BitFlags.ZERO for an empty list.
            val productBits = location.products.fold(BitFlags.ZERO) { flagsSum, product ->
                flagsSum + product.productClass
            }
            GroupResolver.filterProducts(context, GroupResolver.GroupType.LOCATION_INFO, productBits, productFilters)
        } else {
            emptyList()
        }
        notifyDataSetChanged()
    }

    @Synchronized
    fun ensureEmptyView() {
        // Built only on the first call; later calls just update the progress mode.
        if (emptyView == null) {
            emptyView = EmptyAdapterView(context)
            emptyView?.apply {
                initViews()
                setText(context.resources.getString(R.string.haf_location_no_lines))
            }
        }
        emptyView?.setProgressMode(progressMode)
    }

}
