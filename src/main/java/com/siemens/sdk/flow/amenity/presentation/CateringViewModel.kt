/*
 * Loads catering menus, categories and orders through asynchronous HTTP calls, caches each list
 * once a reply with a body arrives, and publishes it through one-shot events. Menus and categories
 * are also copied into a shared Utils instance. init must run before anything else, because api
 * and utils are lateinit and both are read by the requests and by getLabel. getCateringMenus and
 * getCateringOrders serve the cached list when it is set and otherwise start the requests; a call
 * that fails outright publishes an empty list. The rest totals an order's items, price and tax,
 * formats those totals, and sends or cancels an order, reloading the orders afterwards.
 */
package com.siemens.sdk.flow.amenity.presentation

import android.app.Activity
import android.content.Context
import android.widget.Toast

import com.siemens.sdk.flow.amenity.data.TrmCateringCategory
import com.siemens.sdk.flow.amenity.data.TrmCateringItem
import com.siemens.sdk.flow.amenity.data.TrmCateringMenu
import com.siemens.sdk.flow.amenity.data.TrmCateringOrder
import com.siemens.sdk.flow.amenity.data.TrmCateringOrderAssignment
import com.siemens.sdk.flow.repository.AmenityApi
import com.siemens.sdk.flow.repository.service.RetrofitClient
import com.siemens.sdk.flow.utils.SingleLiveEvent
import com.siemens.sdk.flow.utils.Utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CateringViewModel : ViewModel() {
    /**
     * Set only in init; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var api: AmenityApi
    /**
     * These caches stay unset until the first reply with a body, and the get methods test that
     * with isInitialized.
     */
    private lateinit var cateringMenus: List<TrmCateringMenu>
    private lateinit var cateringCategories: List<TrmCateringCategory>
    private lateinit var cateringOrders: List<TrmCateringOrder>

    /**
     * Created on first access, so observers and callbacks share one instance for the view model's
     * lifetime.
     */
    private val _cateringMenuResult: SingleLiveEvent<List<TrmCateringMenu>> by lazy {
        SingleLiveEvent<List<TrmCateringMenu>>()
    }
    val cateringMenuResult: SingleLiveEvent<List<TrmCateringMenu>>
        get() = _cateringMenuResult

    private val _cateringCategoriesResult: SingleLiveEvent<List<TrmCateringCategory>> by lazy {
        SingleLiveEvent<List<TrmCateringCategory>>()
    }
    val cateringCategoriesResult: SingleLiveEvent<List<TrmCateringCategory>>
        get() = _cateringCategoriesResult

    private val _cateringOrderResult: SingleLiveEvent<List<TrmCateringOrder>> by lazy {
        SingleLiveEvent<List<TrmCateringOrder>>()
    }
    val cateringOrderResult: SingleLiveEvent<List<TrmCateringOrder>>
        get() = _cateringOrderResult


    /**
     * Both lateinit fields are set here: utils from the activity and api from the Retrofit client
     * built with the context.
     */
    fun init(context: Context, activity: Activity) {
        utils = Utils.getInstance().init(activity)
        api = RetrofitClient.getInstance(context)
            .amenityApi
    }

    /**
     * On a cache miss, categories and menus are requested side by side with no fixed arrival
     * order. Categories are published on their own event, not on the menu event.
     */
    fun getCateringMenus() {
        if (this::cateringMenus.isInitialized) {
            _cateringMenuResult.value = cateringMenus
        } else {
            requestCateringCategories()
            requestCateringMenus()
        }
    }

    /**
     * Once cached, orders are not refetched here; requestCateringOrders reloads them and replaces
     * the cache.
     */
    fun getCateringOrders() {
        if (this::cateringOrders.isInitialized) {
            _cateringOrderResult.value = cateringOrders
        } else {
            requestCateringOrders()
        }
    }

    /**
     * The coroutine only enqueues the call and ends at once. The result comes later in the
     * callback, which sets .value directly and so depends on running on the main thread.
     */
    private fun requestCateringCategories() = viewModelScope.launch {
        api
            .trmCateringCategories
            .enqueue(object : Callback<List<TrmCateringCategory>> {
                override fun onResponse(
                    call: Call<List<TrmCateringCategory>>,
                    response: Response<List<TrmCateringCategory>>,
                ) {
                    // A response without a body, such as an HTTP error, leaves the cache unset and
                    // emits nothing. Only a transport failure in onFailure emits an empty list.
                    response.body()?.let { result ->
                        cateringCategories = result
                        _cateringCategoriesResult.value = cateringCategories
                        utils.trmCateringCategories = cateringCategories
                    }
                }

                override fun onFailure(
                    call: Call<List<TrmCateringCategory>>,
                    t: Throwable,
                ) {
                    _cateringCategoriesResult.value = emptyList()
                }
            })
    }

    /**
     * The same flow as categories, except that this one is public.
     */
    fun requestCateringMenus() = viewModelScope.launch {
        api
            .trmCateringMenus
            .enqueue(object : Callback<List<TrmCateringMenu>> {
                override fun onResponse(
                    call: Call<List<TrmCateringMenu>>,
                    response: Response<List<TrmCateringMenu>>,
                ) {
                    response.body()?.let { result ->
                        cateringMenus = result
                        _cateringMenuResult.value = cateringMenus
                        utils.trmCateringMenus = cateringMenus
                    }
                }

                override fun onFailure(call: Call<List<TrmCateringMenu>>, t: Throwable) {
                    _cateringMenuResult.value = emptyList()
                }
            })
    }

    /**
     * Unlike menus and categories, orders are not copied into utils.
     */
    fun requestCateringOrders() = viewModelScope.launch {
        api
            .trmCateringOrders
            .enqueue(object : Callback<List<TrmCateringOrder>> {
                override fun onResponse(
                    call: Call<List<TrmCateringOrder>>,
                    response: Response<List<TrmCateringOrder>>,
                ) {
                    response.body()?.let { result ->
                        cateringOrders = result
                        _cateringOrderResult.value = cateringOrders
                    }
                }

                override fun onFailure(call: Call<List<TrmCateringOrder>>, t: Throwable) {
                    _cateringOrderResult.value = emptyList()
                }
            })
    }

    /**
     * Needs init to have run, because utils is lateinit.
     */
    fun getLabel(data: String): String {
        return utils.getLabel(data)
    }

    /**
     * A linear scan by item id that returns the first matching assignment, or null if the order
     * has no line for the item.
     */
    fun getAssignmentByItem(
        item: TrmCateringItem,
        order: TrmCateringOrder,
    ): TrmCateringOrderAssignment? {
        order.cateringItems.forEach {
            if (item.id == it.cateringItem.id) return it
        }
    return null
    }

    /**
     * Mutates the given order in place and returns the same instance. Example: one line with quota
     * 2, price 500 and taxRate 1900 gives itemsTotal 2, priceTotal 1000 and taxTotal 159. Tax is
     * rounded down per line before summing. currencyCode ends up as the last line's; with no lines
     * the totals become 0 and the currency is left unchanged.
     */
    fun calculateOrder(order: TrmCateringOrder) : TrmCateringOrder {
        var itemsTotal = 0
        var priceTotal = 0
        var taxTotal = 0

        order.cateringItems?.forEach {
            itemsTotal += it.itemQuota
            priceTotal += it.itemQuota * it.cateringItem.price
            taxTotal += calculateTax(it.itemQuota * it.cateringItem.price, it.cateringItem.taxRate)
            order.currencyCode = it.cateringItem.currencyCode
        }

        order.itemsTotal = itemsTotal
        order.priceTotal = priceTotal
        order.taxTotal = taxTotal

        return order
    }

    /**
     * A null itemsTotal counts as an empty cart.
     */
    fun isCartWithItems(order: TrmCateringOrder): Boolean {
        return if (order.itemsTotal != null && order.itemsTotal > 0) true else false
    }

    fun getFormattedTotalPrice(order: TrmCateringOrder): String {
        return Utils.formatCurrency(order.priceTotal, order.currencyCode)
    }

    fun getFormattedTax(order: TrmCateringOrder): String {
        return Utils.formatCurrency(order.taxTotal, order.currencyCode)
    }

    /**
     * Extracts the tax already contained in a gross amount, where taxRate is in units of 1/10000,
     * so 1900 means 19%. Example: 1000 × 10000 / 11900 = 840 net, then 840 × 1900 / 10000 = 159.
     * Both divisions truncate.
     */
    fun calculateTax(ccValue: Int, taxRate: Int): Int {
        // The intermediate products are taken in Long so large amounts do not overflow before
        // the division.
        return (ccValue.toLong() * 10000 / (taxRate + 10000) * taxRate / 10000).toInt()
    }

    /**
     * apply changes the caller's own object before sending, so the order stays at status 3 even if
     * the call fails. The context is kept by the callback until the reply arrives.
     */
    fun cancelOrder(order: TrmCateringOrder, context: Context) = viewModelScope.launch {
        // status 3 marks the order as canceled
        api.setTrmCateringOrder(order.apply { status = 3 })
            .enqueue(object : Callback<TrmCateringOrder> {
                override fun onResponse(call: Call<TrmCateringOrder>, response: Response<TrmCateringOrder>) {
                    // The success toast shows only for a successful HTTP response. Orders are
                    // reloaded only when a body is returned.
                    Toast.makeText(context, if (response.isSuccessful) "Order canceled." else "Order cancel failed.", Toast.LENGTH_SHORT).show()
                    response.body()?.let {
                        requestCateringOrders()
                    }
                }

                override fun onFailure(call: Call<TrmCateringOrder>, t: Throwable) {
                    Toast.makeText(context, "Order cancel failed.", Toast.LENGTH_SHORT).show()
                }
            })
    }

    /**
     * Uses the same endpoint as cancelOrder but sends the order unchanged.
     */
    fun sendCateringOrder(currentOrder: TrmCateringOrder, context: Context) = viewModelScope.launch {
        api.setTrmCateringOrder(
            currentOrder
        ).enqueue(object : Callback<TrmCateringOrder> {
            // The same rule applies here: only a successful response counts as sent for the toast.
            // The order list refreshes only on a non-null body.
            override fun onResponse(call: Call<TrmCateringOrder>, response: Response<TrmCateringOrder>) {
                Toast.makeText(context, if (response.isSuccessful) "Order sent" else "Order failed", Toast.LENGTH_SHORT).show()
                response.body()?.let {
                    requestCateringOrders()
                }
            }

            override fun onFailure(call: Call<TrmCateringOrder>, t: Throwable) {
                Toast.makeText(context, "Order failed", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Set in init together with api.
     */
    private lateinit var utils : Utils
}
