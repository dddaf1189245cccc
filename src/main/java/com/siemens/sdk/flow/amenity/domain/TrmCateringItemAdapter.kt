/*
 * Shows catering items as rows of a RecyclerView, filling each row with a localized name, an HTML
 * description, a formatted price and a remote image. Taps on the row or on its cart icon go to the
 * onClick callback with the item, its adapter position and the id of the tapped view, so the
 * caller can tell the two targets apart. ListAdapter compares submitted lists through
 * CateringItemDiffCallback. The utils and glide fields are set only when a view holder is
 * constructed, so every bind runs after they exist.
 */
package com.siemens.sdk.flow.amenity.domain

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.amenity.data.TrmCateringItem
import com.siemens.sdk.flow.utils.Utils

import com.bumptech.glide.RequestManager

class TrmCateringItemAdapter(
    val context: Context,
    private val onClick: (TrmCateringItem, Int, Int) -> Unit
) :
    ListAdapter<TrmCateringItem, TrmCateringItemAdapter.TrmCateringItemViewHolder>(
        TrmCateringItemAdapter.CateringItemDiffCallback
    ) {

    /**
     * Lateinit fields shared by all holders: each holder's init overwrites them, and reading them
     * before the first holder is created throws.
     */
    lateinit var glide: RequestManager
    lateinit var utils: Utils

    override fun onBindViewHolder(holder: TrmCateringItemViewHolder, position: Int) {
        val cateringItem = getItem(position)
        holder.bind(cateringItem, onClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrmCateringItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.amenity_item, parent, false)
        return TrmCateringItemViewHolder(view, onClick)
    }

    inner class TrmCateringItemViewHolder(
        itemView: View,
        val onClick: (TrmCateringItem, Int, Int) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {

        private val itemRl: ConstraintLayout = itemView.findViewById(R.id.amenity_item_cl)
        private val image: ImageView = itemView.findViewById(R.id.amenity_image_iv)
        private val title: TextView = itemView.findViewById(R.id.amenity_name_tv)
        private val description: TextView = itemView.findViewById(R.id.amenity_description_tv)
        private val price: TextView = itemView.findViewById(R.id.amenity_price_tv)
        private val cartIcon: ImageView = itemView.findViewById(R.id.amenity_cart_btn)
        private val scaleUp: Animation =
            AnimationUtils.loadAnimation(this@TrmCateringItemAdapter.context, R.anim.scale_up)
        private val scaleDown: Animation =
            AnimationUtils.loadAnimation(this@TrmCateringItemAdapter.context, R.anim.scale_down)

        init {
            // init utils
            utils = Utils.getInstance()
            glide = Glide.with(this@TrmCateringItemAdapter.context)
        }

        @SuppressLint("ClickableViewAccessibility")
        fun bind(
            item: TrmCateringItem,
            onClick: (TrmCateringItem, Int, Int) -> Unit
        ) {


            title.text = utils.getLabel(item.name)
            // Flag 0 is the legacy HTML mode, where block tags such as paragraphs leave a trailing
            // newline; removeSuffix strips just one so the text has no blank last line.
            description.text = Html.fromHtml(
                utils.getLabel(
                    item.description
                ), 0
            ).removeSuffix("\n")
            val formattedPrice = utils.getLabel(
                Utils.formatCurrency(
                    item.price.toInt(),
                    item.currencyCode
                )
            )
            price.text = formattedPrice

            itemRl.setOnClickListener {
                // bindingAdapterPosition is read when the click happens, not at bind time, so it
                // follows later list changes; it is NO_POSITION (-1) if the holder is no longer
                // bound.
                onClick(item, bindingAdapterPosition, itemRl.id)
            }
            // Returning false leaves the touch unconsumed, so the click listener above still fires
            // after the cart icon animates on ACTION_UP.
            itemRl.setOnTouchListener { v, event ->
                if (event?.action == MotionEvent.ACTION_UP) {
                    cartIcon.startAnimation(scaleUp)
                    cartIcon.startAnimation(scaleDown)
                }
                false
            }

            // Set cart icon on click and animation
            cartIcon.setOnClickListener {
                // Same callback as the row click; only the view id passed as the third argument
                // differs.
                onClick(item, bindingAdapterPosition, cartIcon.id)
            }
            cartIcon.setOnTouchListener { v, event ->

                if (event?.action == MotionEvent.ACTION_UP) {
                    cartIcon.startAnimation(scaleUp)
                    cartIcon.startAnimation(scaleDown)
                }
                false
            }

            if ((item.imageRef?.length ?: 0) > 0 && item.imageRef!!.startsWith("https://")) {
                glide.load(item.imageRef).placeholder(R.drawable.icon_loading)
                    .centerCrop().into(image)
            } else {
                // No usable image: show a generated placeholder in the primary color with the item name
                val hexColor: String = Integer.toHexString(context.resources.getColor(R.color.colorPrimary)).substring(2)
                // getColor returns an ARGB int and substring(2) drops the two alpha digits, e.g.
                // 0xFF3366CC becomes "ff3366cc" and then "3366cc" as the background colour.
                glide.load("https://placehold.co/300x300/$hexColor/FFFFFF/png?text=${item.name}")
                    .placeholder(R.drawable.icon_loading)
                    .centerCrop().into(image)
            }
        }
    }

    /**
     * Items count as the same row when their ids match; equals then decides whether that row must
     * be rebound.
     */
    object CateringItemDiffCallback : DiffUtil.ItemCallback<TrmCateringItem>() {
        override fun areItemsTheSame(oldItem: TrmCateringItem, newItem: TrmCateringItem) =
            oldItem.id == newItem.id

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: TrmCateringItem, newItem: TrmCateringItem) =
            oldItem == newItem
    }
}
