/*
 * Handles the reply to the user's voucher request: each voucher gets its matching type, then the
 * list is published to observers and stored through utils and loyaltyManager.
 */
package com.siemens.sdk.flow.loyalty.presentation.standard.vouchers

import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class MyVouchersCallback(private val types: List<LoyaltyVoucherType>?, private val viewModel: LoyaltyVouchersViewModel) :
    Callback<List<LoyaltyVoucher>> {

    override fun onFailure(call: Call<List<LoyaltyVoucher>>, t: Throwable) {
        viewModel.vouchersResult.value = null
    }

    override fun onResponse(call: Call<List<LoyaltyVoucher>>, response: Response<List<LoyaltyVoucher>>) {
        // A response with no body, such as an HTTP error status, changes nothing, so observers get
        // no value at all.
        response.body()?.let { list ->
            // Attach the matching voucher type to each voucher
            if (types != null) {
                // map is used only to set each voucher's type; a voucher whose voucherTypeRef
                // matches no type id gets a null type.
                list.map {
                    it.type = types.firstOrNull { type ->
                        type.id == it.voucherTypeRef
                    }
                }
            }
            viewModel.vouchersResult.value = list
            viewModel.utils.setLoyaltyVouchers(list)
            viewModel.loyaltyManager.saveVouchersWallet(list)
        }
    }
}
