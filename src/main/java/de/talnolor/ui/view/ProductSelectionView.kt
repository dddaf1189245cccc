/*
 * Lets the user toggle product groups in a list and keeps the combined choice as a BitFlags mask.
 * The adapter supplies each row's flags; a click flips those bits in the mask, pushes the new mask
 * back to the adapter for display, then notifies the mask listener and the view listener in that
 * order.
 */
package de.talnolor.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import de.talnolor.android.R
import de.talnolor.model.BitFlags
import talnolor.ProductFilterAdapter
import talnolor.ProductMaskCallback

open class ProductSelectionView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    var adapter: ProductFilterAdapter? = null
        private set
    private var selectionChangedListener: ProductMaskCallback? = null
    var viewSelectedListener: ViewSelectedListener? = null

    private var selectedProducts = BitFlags.ZERO

    /**
     * Replaces the mask outright; with no adapter yet it is only stored, and setProdAdapter does
     * not push it, so the adapter shows it only after a later updateSelection.
     */
    fun setSelectedProducts(mask: BitFlags) {
        selectedProducts = mask
        adapter?.updateSelection(mask)
    }

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.haf_view_product_selection, this, true)
    }

    fun setSelectionChangedListener(listener: ProductMaskCallback) {
        selectionChangedListener = listener
    }

    fun setProdAdapter(adapter: ProductFilterAdapter) {
        this.adapter = adapter

        val lvProducts = findViewById<CustomListView>(R.id.list_products)
        lvProducts.setAdapter(adapter)
        lvProducts.setOnItemClickListener(ItemClickListener())
    }

    private inner class ItemClickListener : CustomListView.OnItemClickListener {
        override fun onItemClick(position: Int, view: View) {
            // Needs setProdAdapter first, since adapter is dereferenced with !!; a row whose flags
            // the mask already contains is removed from it, any other row is added.
            val selectionMask = adapter!!.products[position].flags
            if (selectedProducts.contains(selectionMask)) {
                selectedProducts = selectedProducts.andNot(selectionMask)
            } else {
                selectedProducts = selectedProducts.or(selectionMask)
            }

            adapter!!.updateSelection(selectedProducts)
            selectionChangedListener?.onProductMaskChanged(selectedProducts)
            viewSelectedListener?.onLabelSelected(view)
        }
    }

    interface ViewSelectedListener {
        fun onLabelSelected(view: View)
    }
}
