/*
 * Lists catering categories as selectable cards, each with a localized title and an image, and
 * allows at most one category to be picked at a time. The adapter keeps the current choice in
 * selectedCategory, which all holders share. A tap on a card toggles the choice and passes the new
 * value, or null for none, to onCategorySelected. Each bind sets the title's weight from that
 * choice and loads either the category's own https image or a generated placeholder in the app's
 * primary color.
 */
package com.siemens.sdk.flow.amenity.domain

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.amenity.data.TrmCateringCategory
import com.siemens.sdk.flow.utils.Utils

class TrmCateringCategoriesAdapter(
    val context: Context,
    private val onCategorySelected: (TrmCateringCategory?) -> Unit
) :
    ListAdapter<TrmCateringCategory, TrmCateringCategoriesAdapter.TrmCateringItemViewHolder>(CateringItemDiffCallback) {
    lateinit var glide: RequestManager
    /**
     * The one selected category, or null; each bound category is compared against it with ==, that
     * is, equals.
     */
    private var selectedCategory: TrmCateringCategory? = null
    lateinit var utils: Utils

    override fun onBindViewHolder(holder: TrmCateringItemViewHolder, position: Int) {
        val item = getItem(position)
        return holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrmCateringItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.amenity_category, parent,  false)

        return TrmCateringItemViewHolder(view, onCategorySelected)
    }

    object CateringItemDiffCallback : DiffUtil.ItemCallback<TrmCateringCategory>() {
        override fun areItemsTheSame(oldItem: TrmCateringCategory, newItem: TrmCateringCategory): Boolean {
            return oldItem.id == newItem.id
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: TrmCateringCategory, newItem: TrmCateringCategory): Boolean {
            // Content equality is whatever the category's equals compares, so any difference it
            // reports triggers a rebind.
            return oldItem == newItem
        }
    }

    inner class TrmCateringItemViewHolder(itemView: View, val onCategorySelected: (TrmCateringCategory?) -> Unit) :
        RecyclerView.ViewHolder(itemView) {
        private val categoryCv: CardView = itemView.findViewById(R.id.amy_catering_category_image_cv)
        private val image: ImageView = itemView.findViewById(R.id.amy_catering_category_image_iv)
        private val title: TextView = itemView.findViewById(R.id.amy_catering_category_name_tv)

        init {
            utils =  com.siemens.sdk.flow.utils.Utils.getInstance()
            glide = Glide.with(context)
        }

        @SuppressLint("ClickableViewAccessibility")
        fun bind(category: TrmCateringCategory) {
            categoryCv.setOnClickListener {
                // Tapping the already selected card clears the choice; tapping any other card
                // selects that one instead.
                selectedCategory = if (selectedCategory == category) null else category
                onCategorySelected(selectedCategory)
            }

            // The weight is set only when a row binds. The click handler above does not rebind
            // rows, so the bold shown on screen follows selectedCategory once rows are bound
            // again.
            if (selectedCategory == category) {
                title.setTypeface(null, Typeface.BOLD)
            } else {
                title.setTypeface(null, Typeface.NORMAL)
            }

            title.text = utils.getLabel(category.name)

            // Only references starting with https are loaded directly; null, empty, http or any
            // other references take the placeholder branch.
            if (!category.imageRef.isNullOrEmpty() && category.imageRef.startsWith("https://")) {
                glide.load(category.imageRef)
                    .placeholder(R.drawable.icon_loading)
                    .centerCrop()
                    .into(image)
            } else {
                // No usable image reference: show a generated placeholder in the primary color
                val primaryColor = Integer.toHexString(context.resources.getColor(R.color.colorPrimary)).substring(2)
                glide.load("https://placehold.co/300x300/${primaryColor}/FFFFFF/png?text=" + category.name)
                    .placeholder(R.drawable.icon_loading)
                    .centerCrop()
                    .into(image)
            }
        }
    }
}
