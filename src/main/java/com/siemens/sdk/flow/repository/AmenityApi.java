/*
 * Declares the Retrofit endpoints for catering data. Five GET calls each return a list of catering
 * lines, categories, items, menus or orders. One POST sends an order as the JSON body and returns
 * an order.
 */
package com.siemens.sdk.flow.repository;

import com.siemens.sdk.flow.amenity.data.TrmCateringCategory;
import com.siemens.sdk.flow.amenity.data.TrmCateringItem;
import com.siemens.sdk.flow.amenity.data.TrmCateringLine;
import com.siemens.sdk.flow.amenity.data.TrmCateringMenu;
import com.siemens.sdk.flow.amenity.data.TrmCateringOrder;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.Call;
import retrofit2.http.POST;

import java.util.List;

public interface AmenityApi {
    /**
     * Unlike the other paths in this interface, this one starts with admin/. Each path resolves
     * against the base URL of the Retrofit instance that creates this interface.
     */
    @GET("admin/amy/getTrmCateringLines")
    Call<List<TrmCateringLine>> getTrmCateringLines();

    @GET("amy/getTrmCateringCategories")
    Call<List<TrmCateringCategory>> getTrmCateringCategories();

    @GET("amy/getTrmCateringItems")
    Call<List<TrmCateringItem>> getTrmCateringItems();

    @GET("amy/getTrmCateringMenus")
    Call<List<TrmCateringMenu>> getTrmCateringMenus();

    @GET("amy/getTrmCateringOrders")
    Call<List<TrmCateringOrder>> getTrmCateringOrders();

    /**
     * The order is serialized by the converter Retrofit was built with and sent as the request
     * body.
     */
    @POST("amy/setTrmCateringOrder")
    Call<TrmCateringOrder> setTrmCateringOrder(@Body TrmCateringOrder trmCateringOrder);
}
