/*
 * Shows product map layers as a RecyclerView list of checkbox rows, with item changes diffed
 * through ProductMapLayerDiff.ITEM_CALLBACK. Each holder remembers the item it last bound and
 * reports check changes for that item to the shared listener.
 */
package talnolor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.ui.view.ProductCheckBox
import de.talnolor.utils.Bindable

internal class ProductMapLayerAdapter(private val onCheckedChange: ProductMapLayerListener) :
    ListAdapter<ProductMapLayerItem, RecyclerView.ViewHolder>(ProductMapLayerDiff.ITEM_CALLBACK) {

    class ItemViewHolder(onCheckedChange: ProductMapLayerListener, itemView: View) :
        RecyclerView.ViewHolder(itemView),
        Bindable<ProductMapLayerItem> {
        /**
         * The checkbox is looked up lazily on first bind, and both listeners are attached at that
         * moment. The listeners do nothing while no item is bound.
         */
        private val checkBox: ProductCheckBox by lazy {
            itemView.findViewById<ProductCheckBox>(R.id.checkbox_map_product_layer)
                .apply {
                    // Tapping anywhere on the row flips the checkbox and reports the new state.
                    itemView.setOnClickListener {
                        item?.let {
                            val checked = !isChecked
                            setChecked(checked)
                            onCheckedChange.onProductLayerCheckChanged(checked, it)
                        }
                    }
                    // Also reports changes made directly on the checkbox itself.
                    setOnCheckedChangeListener { _, isChecked ->
                        item?.let { onCheckedChange.onProductLayerCheckChanged(isChecked, it) }
                    }
                }
        }

        /**
         * Forces the product icon into a square of the configured toggle icon size.
         */
        init {
            val iconView: View = itemView.findViewById(R.id.image_product_icon)
            (iconView.layoutParams as ViewGroup.LayoutParams).let {
                val size = itemView.context.resources
                    .getDimensionPixelSize(R.dimen.haf_map_toggle_icon_size)
                it.height = size
                it.width = size
                iconView.layoutParams = it
            }
        }

        private var item: ProductMapLayerItem? = null

        override fun bind(content: ProductMapLayerItem) {
            item = content
            checkBox.setProductIcon(content.productIcon)
            checkBox.setText(content.name)
            checkBox.isChecked = content.checked
        }
    }

    /**
     * The cast holds because onCreateViewHolder creates only ItemViewHolder instances.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemViewHolder).bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ItemViewHolder(
            onCheckedChange,
            LayoutInflater.from(parent.context)
                .inflate(R.layout.haf_view_map_layer_select_item, parent, false)
        )
}
