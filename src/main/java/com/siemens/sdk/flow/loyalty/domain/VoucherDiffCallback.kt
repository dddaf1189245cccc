package com.siemens.sdk.flow.loyalty.domain

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher

/**
 * The voucher list's diff: the same voucher is the same id; its row is unchanged while it is the
 * same object (a reload brings new objects, so every row of a reloaded list is bound again).
 */
object VoucherDiffCallback : DiffUtil.ItemCallback<LoyaltyVoucher>() {
    override fun areItemsTheSame(oldItem: LoyaltyVoucher, newItem: LoyaltyVoucher): Boolean =
        oldItem.id == newItem.id

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: LoyaltyVoucher, newItem: LoyaltyVoucher): Boolean =
        oldItem == newItem
}
