/*
 * Handles the voucher type reply: it stores the types, starts the user's voucher request with
 * them, and records which types have reached their issue or redeem limit.
 */
package com.siemens.sdk.flow.loyalty.presentation.standard.vouchers

import android.util.Log
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class VoucherTypesCallback(private val viewModel: LoyaltyVouchersViewModel) : Callback<List<LoyaltyVoucherType>> {

    override fun onFailure(call: Call<List<LoyaltyVoucherType>>, t: Throwable) {
        // A failed type request loads no vouchers; null tells observers the request failed, as
        // opposed to an empty list.
        Log.e("LoyaltyVouchersViewModel", t.message.toString())
        viewModel.vouchersResult.value = null
    }

    override fun onResponse(call: Call<List<LoyaltyVoucherType>>, response: Response<List<LoyaltyVoucherType>>) {
        response.body()?.let { list ->
            viewModel.utils.setLoyaltyVoucherType(list)
            // Passing the types lets MyVouchersCallback attach them to each voucher.
            viewModel.loadMyVouchers(list)

            // Types with either count missing are skipped; issuedCount 10 against maxVouchers 10
            // counts as over-issued, as does 11 against 10. The list is saved even when it is
            // empty.
            list.filter { it.maxVouchers != null && it.issuedCount != null }.filter {
                it.issuedCount!! >= it.maxVouchers!!
            }.let {
                viewModel.loyaltyManager.saveUnwantedVouchers(it,"vouchersOverIssued")
            }

            list.filter { it.redeemCount != null && it.maxRedeems != null }.filter {
                it.redeemCount!! >= it.maxRedeems!!
            }.let {
                viewModel.loyaltyManager.saveUnwantedVouchers(it,"vouchersOverRedeemed")
            }
        }
    }
}
