/*
 * Maps order data to whether the order item chosen by q_2.f0 carries a non-empty station. It walks
 * from the order to its items, the chosen item, its offer and the offer's properties, and a null
 * at any step gives false.
 */
package de.talnolor.booking.viewmodel;

import androidx.arch.core.util.Function;

import b6.OrderData;

import de.talnolor.booking.service.CasixOfferProperties;
import de.talnolor.booking.service.EmobilOrderItemResponseDto;
import de.talnolor.booking.service.OrderItemOfferDto;
import de.talnolor.booking.service.OrderItemResponseDto;
import de.talnolor.booking.service.OrderResponseDto;

import java.util.List;

import pf.q_2;

public final class HasStationMapper<I, O> implements Function<OrderData, Boolean> {
    @Override
    public final Boolean apply(OrderData orderData) {
        OrderResponseDto response;
        List<OrderItemResponseDto> items;
        OrderItemResponseDto firstItem;
        if (orderData != null && (response = orderData.order) != null && (items = response.items) != null) {
            firstItem = q_2.f0(items);
        } else {
            firstItem = null;
        }
        EmobilOrderItemResponseDto withStation = firstItem instanceof EmobilOrderItemResponseDto ? (EmobilOrderItemResponseDto) firstItem : null;
        // Starts true and is cleared by the condition below. The condition short-circuits, so each
        // access runs only after the earlier step was non-null. An item that is not an
        // EmobilOrderItemResponseDto counts as missing, and so does an empty station string.
        boolean hasStation = true;
        OrderItemOfferDto offer;
        CasixOfferProperties properties;
        String station;
        if (withStation == null || (offer = withStation.offer) == null
                || (properties = (CasixOfferProperties) offer.offerProperties) == null
                || (station = properties.station) == null || station.length() == 0) {
            hasStation = false;
        }
        return hasStation;
    }
}
