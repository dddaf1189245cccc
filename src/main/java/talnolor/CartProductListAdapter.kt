/*
 * Builds and handles cart product rows. createView wraps an EosUiListItemCartProduct in a
 * CartProductItem, shows the delete button only when cart editing is enabled app-wide and this
 * item is editable, and sets the price text. A click opens a ProductFragment for the row's product
 * unless its identifier is null, its source is external or product details are disabled. The
 * coroutine scope created with the adapter is cancelled in onDestroy.
 */
package talnolor

import android.view.LayoutInflater
import android.view.View
import eos.uptrade.ui_components.EosUiListItemCartProduct

class CartProductListAdapter(presenter: LayoutFieldPresenter) : ViewTypeSummaryItem(presenter) {

    /**
     * Lives as long as the adapter; onDestroy cancels it with a null cause.
     */
    val coroutineScope = CoroutineScopeFactory.create(JobFactory.create())

    override fun createView(
        inflater: LayoutInflater,
        field: BaseLayoutField
    ): ListItemView {

        val context = getContext()
        val cartListView = EosUiListItemCartProduct(context)
        val deleteProductButton = cartListView.deleteProductButton

        // When either check fails, GONE removes the button from layout so it takes no space.
        if (AppConfig.get().isCartEditingEnabled() && isEditable()){
            deleteProductButton.setOnClickListener(
                ProductDeleteListener(this))
        }
        else
            deleteProductButton.visibility = View.GONE

       // CartProductItem wraps the same cartListView configured above, so the price text set next
       // appears in the returned row.
       val listView = CartProductItem(cartListView, getContext())

        cartListView.setPriceText(formatPrice(field))

        return listView
    }


    override fun onDestroy() {
        CoroutineScopeFactory.cancel(coroutineScope, null)
    }

    override fun onClick(v: ListItemView) {

        val fieldPresenter = this.presenter
        val model = fieldPresenter.model
        val reference = model.product().reference()
        val productIdentifier = ProductIdentifier.from(reference)
        val source = productIdentifier?.source()

        // A null identifier gives a null source, which would pass the source check, so the
        // identifier itself is checked first.
        if(productIdentifier != null && source != "external" && AppConfig.get().isProductDetailsEnabled()){
            val currentModel = fieldPresenter.model
            showFragment(ProductFragment(
                productIdentifier!!,
                currentModel.contextId()),
                "ProductFragment")
        }
    }

    override fun bind(holder: ListItemView, s: String?, i: Int) {
        // The base bind runs first, so the enabled flag applied after it takes precedence over any
        // enabled state set there.
        super.bind(holder, s, i)
        holder.view.setEnabled(enabled)
    }
}
