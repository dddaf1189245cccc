/*
 * Shows sponsor shops in a RecyclerView list, one row per LoyaltySponsorShop with its street,
 * house number, city, an optional distance and an optional description. Tapping a row passes the
 * shop's latlng string to onClick. The user location is fixed for the whole adapter, so either
 * every row shows a distance or every row hides it.
 */
package com.siemens.sdk.flow.loyalty.domain

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.loyalty.data.LoyaltySponsorShop

class LoyaltyShopsAdapter(
    val context: Context,
    val userLocation: Location? = null,
    private val onClick: (String) -> Unit
) :
    ListAdapter<LoyaltySponsorShop, LoyaltyShopsAdapter.ShopViewHolder>(
        ShopDiffCallback
    ) {
    override fun onBindViewHolder(holder: ShopViewHolder, position: Int) {
        holder.bind(getItem(position)!!)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(
            R.layout.loyalty_sponsor_shop_item,
            parent, false
        )
        return ShopViewHolder(view, onClick)
    }

    inner class ShopViewHolder(
        itemView: View,
        val onClick: (String) -> Unit
    ) :
        RecyclerView.ViewHolder(itemView) {
        private val shopCl: ConstraintLayout = itemView.findViewById(R.id.loy_voucher_shop_cl)
        /**
         * Nullable because findViewById returns null when the layout lacks the id, so these views
         * are updated through ?., while shopCl is declared non-null.
         */
        private val shopStreetTv: TextView? = itemView.findViewById(R.id.shop_street_tv)
        private val shopCityTv: TextView? = itemView.findViewById(R.id.shop_city_tv)
        private val shopDistance: TextView? = itemView.findViewById(R.id.shop_distance_tv)
        private val shopDescription: TextView? = itemView.findViewById(R.id.shop_description_tv)
        private val directionsIv: ImageView? = itemView.findViewById(R.id.directions_icon)

        @SuppressLint("SetTextI18n")
        fun bind(shop: LoyaltySponsorShop) {
            shopStreetTv?.text = shop.street + " " + shop.houseNumber
            shopCityTv?.text = shop.city
            if (userLocation != null) {
                shopDistance?.text = shop.getDistanceString(userLocation)
            } else {
                shopDistance?.visibility = View.GONE
                directionsIv?.visibility = View.GONE
            }
            // A null or empty description clears and hides the view; otherwise the HTML is
            // rendered with flag 0, trimmed of leading and trailing whitespace, and the view is
            // made visible again for recycled rows.
            if (shop.description.isNullOrEmpty()) {
                shopDescription?.text = ""
                shopDescription?.visibility = View.GONE
            } else {
                shopDescription?.text = Html.fromHtml(
                    shop.description,
                    0
                ).trim()
                shopDescription?.visibility = View.VISIBLE
            }
            // Set again on each bind so the click passes this shop's latlng rather than a previous
            // item's.
            shopCl.setOnClickListener { onClick.invoke(shop.latlng) }
        }
    }


}
