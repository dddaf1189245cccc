package com.siemens.sdk.flow.repository;

import com.siemens.sdk.flow.amenity.data.TrmCateringCategory;
import com.siemens.sdk.flow.amenity.data.TrmCateringItem;
import com.siemens.sdk.flow.amenity.data.TrmCateringLine;
import com.siemens.sdk.flow.amenity.data.TrmCateringMenu;
import com.siemens.sdk.flow.amenity.data.TrmCateringOrder;

import talnolor.BodyParam;
import talnolor.GetRequest;
import talnolor.HttpCall;
import talnolor.PostRequest;

import java.util.List;

/**
 * Catering endpoints, resolved against the base URL the client configures for this interface. Only
 * the line list sits under the admin path.
 */
public interface AmenityApi {
    @GetRequest("admin/amy/getTrmCateringLines")
    HttpCall<List<TrmCateringLine>> getTrmCateringLines();

    @GetRequest("amy/getTrmCateringCategories")
    HttpCall<List<TrmCateringCategory>> getTrmCateringCategories();

    @GetRequest("amy/getTrmCateringItems")
    HttpCall<List<TrmCateringItem>> getTrmCateringItems();

    @GetRequest("amy/getTrmCateringMenus")
    HttpCall<List<TrmCateringMenu>> getTrmCateringMenus();

    @GetRequest("amy/getTrmCateringOrders")
    HttpCall<List<TrmCateringOrder>> getTrmCateringOrders();

    /**
     * Posts one order in the body and receives an order object back.
     */
    @PostRequest("amy/setTrmCateringOrder")
    HttpCall<TrmCateringOrder> setTrmCateringOrder(@BodyParam TrmCateringOrder trmCateringOrder);
}
