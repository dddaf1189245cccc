package com.siemens.sdk.flow.loyalty.domain

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.siemens.sdk.flow.loyalty.data.LoyaltyCampaignInfo

/**
 * The loyalty campaigns list's diff: the same campaign is the same id; its row is
 * unchanged while it is the same object (a reload brings new objects, so every row is bound again).
 */
object CampaignDiffCallback : DiffUtil.ItemCallback<LoyaltyCampaignInfo>() {
    override fun areItemsTheSame(oldItem: LoyaltyCampaignInfo, newItem: LoyaltyCampaignInfo): Boolean =
        oldItem.id == newItem.id

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: LoyaltyCampaignInfo, newItem: LoyaltyCampaignInfo): Boolean =
        oldItem == newItem
}
