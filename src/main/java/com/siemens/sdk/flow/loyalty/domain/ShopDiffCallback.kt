package com.siemens.sdk.flow.loyalty.domain

import androidx.recyclerview.widget.DiffUtil
import com.siemens.sdk.flow.loyalty.data.LoyaltySponsorShop

/**
 * The sponsor's shop list's diff: a shop is the one at the same place (latlng); its row is
 * unchanged while all its data is equal.
 */
object ShopDiffCallback : DiffUtil.ItemCallback<LoyaltySponsorShop>() {
    override fun areItemsTheSame(oldItem: LoyaltySponsorShop, newItem: LoyaltySponsorShop): Boolean =
        oldItem.latlng == newItem.latlng

    override fun areContentsTheSame(oldItem: LoyaltySponsorShop, newItem: LoyaltySponsorShop): Boolean =
        oldItem == newItem
}
