/*
 * Declares an abstract order item response that exposes booking information and an offer, with its
 * serialization handed to OrderItemResponseSerializer instead of a per-field serializer.
 * Subclasses supply the two getters. Companion.serializer() returns that custom serializer's
 * INSTANCE so callers can reach it statically.
 */
package de.talnolor.booking.service;

import kotlin.jvm.internal.DefaultConstructorMarker;

import customserializers.OrderItemResponseSerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable(with = OrderItemResponseSerializer.class)
public abstract class OrderItemResponseDto {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }

        public final KSerializer<OrderItemResponseDto> serializer() {
            return OrderItemResponseSerializer.INSTANCE;
        }
    }

    public abstract BookingInformationDto<BookResponseProperties> getBookingInformation();

    public abstract OrderItemOfferDto<OfferRequestProperties, OfferProperties> getOffer();
}
