package com.siemens.sdk.flow.loyalty

import android.content.Context
import android.content.SharedPreferences
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType
import com.siemens.sdk.flow.repository.LoyaltyApi
import com.siemens.sdk.flow.repository.service.RetrofitClient
import com.siemens.sdk.flow.trm.TrmFeature
import com.siemens.sdk.flow.utils.SingletonHolder
import retrofit2.Call
import retrofit2.Response
import retrofit2.Callback

/**
 * Manages the loyalty features of the application.
 * This class is a singleton.
 */
class LoyaltyManager private constructor(context: Context) {

    internal val TAG = LoyaltyManager::class.java.simpleName

    /**
     * The API is taken once at construction, so every later call goes through this same client.
     */
    private val api: LoyaltyApi = RetrofitClient.getInstance(context).loyaltyApi

    companion object : SingletonHolder<LoyaltyManager, Context>(::LoyaltyManager){
        private const val VOUCHER_WALLET = "vouchersWallet"
        const val OVERISSUED_VOUCHER = "vouchersOverIssued"
        const val OVERREDEEMED_VOUCHER = "vouchersOverRedeemed"
    }

    /**
     * The feature flag is read only once, so a change after the singleton is created is not seen
     * until the process restarts.
     */
    private val isLoyaltyEnabled: Boolean = TrmFeature.isEnabled(context, TrmFeature.LOYALTY)

    private val prefs: SharedPreferences =
        context.getSharedPreferences("MyFlowPrefs", Context.MODE_PRIVATE)

    /**
     * Checks if there is any unwanted vouchers, if yes stores it in shared preferences for later use;
     * if not, clears the IDs stored earlier.
     *
     */
    fun getAndSaveUnwantedVouchers() {
        // With loyalty disabled nothing is requested and the stored lists keep their previous
        // values.
        execute {
            val response = api.loyaltyVoucherTypes
            response.enqueue(object : Callback<List<LoyaltyVoucherType>> {
                override fun onResponse(
                    call: Call<List<LoyaltyVoucherType>>,
                    response: Response<List<LoyaltyVoucherType>>
                ) {
                    // A null body leaves the preferences untouched.
                    response.body()?.let { vouchers ->

                        // 1) Filter vouchers with non-null maxVouchers and issuedCount
                        val nonNullVouchers = vouchers.filter { voucher ->
                            voucher.maxVouchers != null && voucher.issuedCount != null
                        }

                        // 2) Identify nonNull vouchers where issuedCount >= maxVouchers
                        val overIssuedVouchers = nonNullVouchers.filter { voucher ->
                            voucher.issuedCount!! >= voucher.maxVouchers!!
                        }

                        // 3) Filter vouchers with non-null maxRedeems and redeemCount
                        val nonNullRedeemedVouchers = vouchers.filter { voucher ->
                            voucher.redeemCount != null && voucher.maxRedeems != null
                        }

                        // 4) Identify those that have redeemCount >= maxRedeems
                        val overRedeemedVouchers = nonNullRedeemedVouchers.filter { voucher ->
                            voucher.redeemCount!! >= voucher.maxRedeems!!
                        }

                        // Save filtered lists to shared preferences. Each list overwrites its
                        // own key; an empty result clears the old IDs.
                        saveUnwantedVouchers(overIssuedVouchers, OVERISSUED_VOUCHER)
                        saveUnwantedVouchers(overRedeemedVouchers, OVERREDEEMED_VOUCHER)
                    }
                }

                // On failure the previously saved IDs stay as they were.
                override fun onFailure(call: Call<List<LoyaltyVoucherType>>, t: Throwable) {
                    // Failures are ignored
                }
            })
        }
    }

    /**
     * Checks if there are any wallet vouchers, if yes stores them in shared preferences for later use.
     *
     */
    fun getAndSaveVouchersWallet() {
        execute {
            val response = api.myVouchers
            response.enqueue(object : Callback<List<LoyaltyVoucher>> {
                override fun onResponse(
                    call: Call<List<LoyaltyVoucher>>,
                    response: Response<List<LoyaltyVoucher>>
                ) {
                    // A null body or an empty list leaves the stored wallet unchanged.
                    response.body()?.let { vouchers ->
                        saveVouchersWallet(vouchers)
                    }
                }

                override fun onFailure(call: Call<List<LoyaltyVoucher>>, t: Throwable) {
                    // Failures are ignored
                }
            })
        }
    }

    /**
     * Saves the unwanted vouchers in shared preferences
     *
     * @param vouchers list of loyalty voucher types
     * @param id preferences key under which the voucher type IDs are stored
     */
    fun saveUnwantedVouchers(vouchers: List<LoyaltyVoucherType>, id: String) {

        // Extract the ID of each voucher type
        val voucherTypeIDs = vouchers.map { it.id }

        // The IDs are stored as one comma-joined string, e.g. IDs 3 and 7 give "3,7"; the same key
        // is replaced on each save.
        with(prefs.edit()) {
            // An empty list removes the value under this key, so no old IDs stay behind.
            if(voucherTypeIDs.isNotEmpty()){
                putString(id,voucherTypeIDs.joinToString(","))
                apply()
            } else {
                remove(id)
                apply()
            }
        }
    }

    /**
     * Saves the wallet vouchers in shared preferences
     *
     * @param vouchers list of loyalty vouchers
     */
    fun saveVouchersWallet(vouchers: List<LoyaltyVoucher>) {

        // Extract the voucherTypeId from each voucher
        val voucherTypeIDs = vouchers.map { it.voucherTypeRef }

        // Wallet entries with the same voucherTypeRef appear once per voucher in the joined
        // string.
        with(prefs.edit()) {
            if(voucherTypeIDs.isNotEmpty()){
                putString(VOUCHER_WALLET,voucherTypeIDs.joinToString(","))
                apply()
            }
        }
    }

    /**
     * Checks if the loyalty feature is enabled and executes the action
     *
     * @param action Function to be executed if loyalty is enabled
     */
    private fun execute(action: () -> Unit) {
        // When disabled, the action is never run; the else branch only reads a method name and
        // discards it.
        if (isLoyaltyEnabled){
            action()
        } else {
            // Loyalty is not enabled: the action is skipped
            action::class.java.enclosingMethod?.name
        }
    }
}
