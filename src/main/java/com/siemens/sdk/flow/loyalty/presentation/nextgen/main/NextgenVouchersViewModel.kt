package com.siemens.sdk.flow.loyalty.presentation.nextgen.main

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.location.Location
import android.text.Html
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.location.LocationServices
import com.siemens.sdk.flow.loyalty.LoyaltyManager
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType
import com.siemens.sdk.flow.repository.LoyaltyApi
import com.siemens.sdk.flow.repository.service.RetrofitClient
import com.siemens.sdk.flow.trm.TrmFeature
import com.siemens.sdk.flow.utils.Utils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

open class NextgenVouchersViewModel : ViewModel() {

    private var loyaltyManager: LoyaltyManager? = null

    private var userLocation: Location? = null
    private var api: LoyaltyApi? = null
    private var utils: Utils? = null
    private var prefs: SharedPreferences? = null

    val _vouchersCurrentList = MutableStateFlow<List<LoyaltyVoucher>?>(null)
    val vouchersCurrentList: StateFlow<List<LoyaltyVoucher>?> = _vouchersCurrentList

    val _isRefreshing = MutableStateFlow(true)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing

    private val _events = MutableSharedFlow<Event>()
    val events: Flow<Event> = _events.asSharedFlow()

    sealed class Event {
        data class DetailsRequested(val voucher: LoyaltyVoucher) : Event()
    }

    fun onVoucherSelected(voucher: LoyaltyVoucher) {
        viewModelScope.launch { _events.emit(Event.DetailsRequested(voucher)) }
    }

    /**
     * Passes the last known [Location] to [onLocationReceived] if a location permission is granted
     */
    @SuppressLint("MissingPermission")
    fun getUserLocation(context: Context, onLocationReceived: (Location?) -> Unit) {
        val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)

        // Returns without calling the callback when neither fine nor coarse location is granted,
        // so callers must not wait on it.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        // The callback can receive null when no last location is cached; failures never invoke it.
        fusedLocationClient.lastLocation.addOnSuccessListener { location: Location? ->
            onLocationReceived(location)
        }
    }

    /**
     * Triggers the visual refresh cycle.
     */
    fun refreshList(ctx: Context, userLocation: Location?) {
        // Dependencies are created once on the first refresh; later calls reuse them and ignore a
        // different context.
        if (api == null) {
            api = RetrofitClient.getInstance(ctx).loyaltyApi
        }
        if (utils == null) {
            utils = Utils.getInstance().init(ctx)
        }
        if (loyaltyManager == null) {
            loyaltyManager = LoyaltyManager.getInstance(ctx)
        }

        // Only the first non-null location is kept; later refreshes reuse it even when a newer
        // location is passed in.
        if (this.userLocation == null) {
            this.userLocation = userLocation
        }

        if (prefs == null) {
            prefs = ctx.getSharedPreferences("MyFlowPrefs", MODE_PRIVATE)
        }

        // A failed type request ends this coroutine normally and clears isRefreshing.
        viewModelScope.launch {
            _isRefreshing.value = true
            fetchVouchers(this@NextgenVouchersViewModel.userLocation)
        }
    }

    /**
     * Gets the base list of Vouchers/Bonus & Cards available.
     */
    private suspend fun fetchVouchers(location: Location?) = suspendCancellableCoroutine<Unit> { cont ->
        api?.loyaltyVoucherTypes?.enqueue(object : Callback<List<LoyaltyVoucherType>?> {
            override fun onFailure(call: Call<List<LoyaltyVoucherType>?>, t: Throwable) {
                _isRefreshing.value = false
                cont.resume(Unit)
            }

            override fun onResponse(
                call: Call<List<LoyaltyVoucherType>?>,
                response: Response<List<LoyaltyVoucherType>?>
            ) {
                // A null body clears isRefreshing and resumes the continuation.
                response.body()?.let { bodyData ->
                    utils?.setLoyaltyVoucherType(bodyData)
                    // Launched before the limit checks below, so the user's vouchers load in
                    // parallel and are not delayed by saving the over-issued or over-redeemed
                    // types.
                    loadMyVouchers(bodyData)

                    //Check 1st for over issued and 2nd this case for over redeemed
                    bodyData?.let { types ->
                        val overIssued = types
                            .filter { it.maxVouchers != null && it.issuedCount != null }
                            .filter { it.issuedCount!! >= it.maxVouchers!! }

                        val overRedeemed =
                            types.filter { it.redeemCount != null && it.maxRedeems != null }
                                .filter { it.redeemCount!! >= it.maxRedeems!! }

                        // Each list is saved, so an empty result clears the earlier saved list
                        // under that key.
                        loyaltyManager?.saveUnwantedVouchers(overIssued, "vouchersOverIssued")

                        loyaltyManager?.saveUnwantedVouchers(overRedeemed, "vouchersOverRedeemed")
                    }
                    cont.resume(Unit)
                } ?: run {
                    _isRefreshing.value = false
                    cont.resume(Unit)
                }
            }
        })
    }

    /**
     * Enqueues the request to get the user's Vouchers & Cards in a viewmodel scope coroutine
     * and assigns each voucher its matching type.
     */
    private fun loadMyVouchers(loyaltyVoucherTypeData: List<LoyaltyVoucherType>?) =
        viewModelScope.launch {
            api?.getMyVouchers()?.enqueue(object : Callback<List<LoyaltyVoucher>?> {
                override fun onFailure(call: Call<List<LoyaltyVoucher>?>, t: Throwable) {
                    // On failure the list becomes empty rather than null, so observers can tell a
                    // finished empty load from the initial null state.
                    _vouchersCurrentList.value = emptyList()
                    _isRefreshing.value = false
                }

                override fun onResponse(
                    call: Call<List<LoyaltyVoucher>?>,
                    response: Response<List<LoyaltyVoucher>?>
                ) {
                    // A null body ends the refresh with an empty list, as on failure.
                    response.body()?.let { myVoucherData ->

                        if (loyaltyVoucherTypeData != null) {
                            // Each voucher's type is set in place to the first type whose id
                            // equals its voucherTypeRef, or to null if none matches; the list map
                            // returns is discarded.
                            myVoucherData.map {
                                it.type = loyaltyVoucherTypeData.firstOrNull { type ->
                                    type.id == it.voucherTypeRef
                                }
                            }
                        }

                        myVoucherData.apply {
                            // The list is published only after types are attached, so observers
                            // never see vouchers without their type.
                            _vouchersCurrentList.value = this
                            utils?.setLoyaltyVouchers(myVoucherData)
                            _isRefreshing.value = false

                            //update the wallet data with the vouchers list
                            myVoucherData.let {
                                loyaltyManager?.saveVouchersWallet(myVoucherData)
                            }
                        }
                    } ?: run {
                        _vouchersCurrentList.value = emptyList()
                        _isRefreshing.value = false
                    }
                }
            })
        }


    /**
     * Stores the inverse of the given status for the loyalty feature.
     * @param ctx context provided
     * @param assetsFeatureEnabled current feature status
     */
    fun toggleFeatureStatus(ctx: Context, assetsFeatureEnabled: Boolean) {
        // The stored status is the inverse of the argument, so callers pass the current state, not
        // the wanted one.
        TrmFeature.setStatus(
            ctx,
            TrmFeature.LOYALTY,
            !assetsFeatureEnabled
        )
    }

    /**
     * @param ctx context provided
     * @return whether the loyalty feature is enabled
     */
    fun isVouchersFeatureEnabled(ctx: Context): Boolean {
        return TrmFeature.isEnabled(ctx, TrmFeature.LOYALTY)
    }

    /**
     * Parses an HTML string to be presented as Compose UI text.
     */
    fun getDescription(description: String): String {
        // Falls back to the raw label when HTML parsing throws; a trailing newline from the parsed
        // block markup is removed.
        return try {
            Html.fromHtml(
                getLabel(description),
                Html.FROM_HTML_MODE_LEGACY
            )
                .removeSuffix("\n").toString()
        } catch (e: Exception) {
            Log.e("NextgenVoucherDetailsViewModel", "Error parsing HTML", e)
            getLabel(description)
        }
    }

    /**
     * Looks up the label for the key `data`, or returns an empty string if there is none
     */
    fun getLabel(data: String): String {
        // Returns an empty string until refreshList has initialised utils.
        return utils?.getLabel(data) ?: ""
    }
}
