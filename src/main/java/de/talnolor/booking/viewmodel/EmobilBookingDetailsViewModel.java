/*
 * Extends the generic booking detail model with e-mobility screen state. Each public stream is
 * derived through Transformations.map or LiveDataUtils.combine from the inherited orderData,
 * usage, canStartUsage, showError and providerName, so it updates when those change. The vehicle
 * type is parsed from an order item's offer properties and drives the labels, titles and open
 * action. Operation results come back through onOperationResult into dialogMessage as events.
 * endRide sends END_USAGE with the place held in selectedPlace.
 */
package de.talnolor.booking.viewmodel;

import android.app.Application;
import android.content.res.Resources;
import android.text.SpannableString;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import ag.ObjectRef;

import b6.BookingEvent;
import b6.OrderData;
import b6.ResourceHelper;
import b6.ReturnPlaceLinkSpan;
import b6.UsageFormatter;

import de.talnolor.booking.R;
import de.talnolor.booking.service.BookingService;
import de.talnolor.booking.service.BookingStateResponseProperties;
import de.talnolor.booking.service.CasixBookingStateProperties;
import de.talnolor.booking.service.CasixOfferProperties;
import de.talnolor.booking.service.EmobilOrderItemResponseDto;
import de.talnolor.booking.service.GenericOperationDto;
import de.talnolor.booking.service.OrderItemOfferDto;
import de.talnolor.booking.service.OrderItemResponseDto;
import de.talnolor.booking.service.OrderResponseDto;
import de.talnolor.booking.service.ReturnPlaceOperationParameters;
import de.talnolor.booking.service.UsageDescriptorDto;
import de.talnolor.booking.service.UsageDto;

import ig.s_2;

import java.util.List;

import me.Event;
import me.EventUtils;
import me.LiveDataUtils;

import of.Pair;

import pf.q_2;

import z3.Intrinsics;

public final class EmobilBookingDetailsViewModel extends BookingDetailsViewModel {

    /**
     * Provides the context for all string lookups and is also returned as the usage formatter. The
     * mappers read this field on every emission, so replacing it changes only texts produced
     * afterwards.
     */
    public ResourceHelper resourceProvider;

    public final LiveData<VehicleType> vehicleType;
    public final LiveData<Integer> vehicleCount;
    public final LiveData<String> vehicleLabel;
    public final LiveData<String> stationText;
    public final LiveData<Boolean> hasStation;
    public final LiveData<String> boxText;
    public final LiveData<Boolean> hasBox;
    public final LiveData<Integer> availableCount;
    public final LiveData<Boolean> hasCarAvailable;
    public final LiveData<Boolean> isCarActive;
    public final LiveData<Boolean> canEndRide;
    public final LiveData<String> openLabel;
    public final LiveData<Event<Boolean>> endEvent;
    public final MutableLiveData<Event<CharSequence>> dialogMessage;
    public final LiveData<Event<CharSequence>> dialogMessages;
    public final LiveData<List<Pair<String, String>>> returnPlaces;
    public final MutableLiveData<Pair<String, String>> selectedPlace;

    public EmobilBookingDetailsViewModel(Application application, BookingService service) {
        super(application, service);
        // Usage is first reduced to booking state properties by BookingStateMapper. The box text,
        // box flag, available count and return places all read this intermediate stream rather
        // than usage itself.
        LiveData bookingState = Transformations.map(usage, new BookingStateMapper<>());
        this.resourceProvider = new ResourceHelper(application);
        LiveData vehicleTypeData = Transformations.map(orderData, new Function() {
            @Override
            public final Object apply(Object order) {
                return vehicleTypeOf((OrderData) order);
            }
        });
        this.vehicleType = vehicleTypeData;
        LiveData vehicleCountData = Transformations.map(vehicleType, new VehicleCountMapper<>());
        this.vehicleCount = vehicleCountData;
        LiveData vehicleLabelData = Transformations.map(orderData, new Function() {
            @Override
            public final Object apply(Object order) {
                OrderData data = (OrderData) order;
                EmobilBookingDetailsViewModel model = EmobilBookingDetailsViewModel.this;
                ResourceHelper helper = model.resourceProvider;
                VehicleType vehicleType = model.vehicleTypeOf(data);
                String orderId = data != null ? data.getOrderId() : null;
                // Ordinal 1 selects the bike string and ordinal 2 the car string, both formatted
                // with the order id. Any other type falls back to the enum's string form instead
                // of an empty label.
                int ordinal = vehicleType.ordinal();
                String label;
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        label = "" + vehicleType;
                    } else {
                        label = helper.context.getString(R.string.haf_xbook_emobil_car, orderId);
                    }
                } else {
                    label = helper.context.getString(R.string.haf_xbook_emobil_bike, orderId);
                }
                return label;
            }
        });
        this.vehicleLabel = vehicleLabelData;
        LiveData stationTextData = Transformations.map(orderData, new Function() {
            @Override
            public final Object apply(Object order) {
                OrderData data = (OrderData) order;
                ResourceHelper helper = EmobilBookingDetailsViewModel.this.resourceProvider;
                String station = null;
                OrderResponseDto response;
                List<OrderItemResponseDto> items;
                OrderItemResponseDto firstItem;
                // Each link is null-checked before the next is read. A missing order, item list,
                // offer or properties, or an item of another DTO type, leaves station null.
                if (data != null && (response = data.order) != null && (items = response.items) != null) {
                    firstItem = q_2.f0(items);
                } else {
                    firstItem = null;
                }
                EmobilOrderItemResponseDto emobilItem = firstItem instanceof EmobilOrderItemResponseDto
                        ? (EmobilOrderItemResponseDto) firstItem : null;
                if (emobilItem != null) {
                    OrderItemOfferDto offer = emobilItem.offer;
                    if (offer != null) {
                        CasixOfferProperties properties = (CasixOfferProperties) offer.offerProperties;
                        if (properties != null) {
                            station = properties.station;
                        }
                    }
                }
                // The text is built even when station is null. hasStation separately reports
                // whether a station exists.
                return helper.context.getString(R.string.haf_xbook_emobil_station, station);
            }
        });
        this.stationText = stationTextData;
        LiveData hasStationData = Transformations.map(orderData, new HasStationMapper<>());
        this.hasStation = hasStationData;
        LiveData boxTextData = Transformations.map(bookingState, new Function() {
            @Override
            public final Object apply(Object it) {
                CasixBookingStateProperties properties = (CasixBookingStateProperties) it;
                ResourceHelper helper = EmobilBookingDetailsViewModel.this.resourceProvider;
                String box = properties != null ? properties.box : null;
                // As with the station, the text is built even for a null box, and hasBox reports
                // whether one exists.
                return helper.context.getString(R.string.haf_xbook_emobil_box, box);
            }
        });
        this.boxText = boxTextData;
        LiveData hasBoxData = Transformations.map(bookingState, new HasBoxMapper<>());
        this.hasBox = hasBoxData;
        LiveData availableCountData = Transformations.map(bookingState, new AvailableCountMapper<>());
        this.availableCount = availableCountData;
        // hasCarAvailable and isCarActive can only be true for TYPE_ECAR. canEndRide needs
        // canStartUsage exactly TRUE and showError exactly FALSE. The combiners treat a null input
        // as false.
        this.hasCarAvailable = LiveDataUtils.combine(availableCount, vehicleType, CarCountCombiner.INSTANCE);
        this.isCarActive = LiveDataUtils.combine(canStartUsage, vehicleType, CarActiveCombiner.INSTANCE);
        this.canEndRide = LiveDataUtils.combine(canStartUsage, showError, PendingEndCombiner.INSTANCE);

        LiveData openLabelData = Transformations.map(vehicleType, new Function() {
            @Override
            public final Object apply(Object vehicleType) {
                ResourceHelper helper = EmobilBookingDetailsViewModel.this.resourceProvider;
                // Ordinal 1 gives the open-box label and ordinal 2 the plain open label. Any other
                // type yields null, so there is no label for an unknown vehicle.
                int ordinal = ((VehicleType) vehicleType).ordinal();
                if (ordinal == 1) {
                    return helper.context.getString(R.string.haf_xbook_emobil_open_box);
                } else if (ordinal == 2) {
                    return helper.context.getString(R.string.haf_xbook_emobil_open);
                } else {
                    return null;
                }
            }
        });
        this.openLabel = openLabelData;
        this.endEvent = new MutableLiveData<>();
        this.dialogMessage = new MutableLiveData<>();
        // The same object is exposed twice, once as mutable and once as read-only LiveData.
        // onOperationResult posts into it.
        this.dialogMessages = dialogMessage;
        LiveData returnPlacesData = Transformations.map(bookingState, new ReturnPlacesMapper<>());
        this.returnPlaces = returnPlacesData;
        this.selectedPlace = new MutableLiveData<>();
    }

    @Override
    public UsageFormatter getUsageFormatter() {
        return resourceProvider;
    }

    /**
     * Uses the same ordinals as the label mapper: 1 gives the pedelec price title, 2 the car one,
     * and anything else an empty string.
     */
    @Override
    public String formatOrderTitle(OrderData order) {
        int ordinal = vehicleTypeOf(order).ordinal();
        String title;
        if (ordinal != 1) {
            if (ordinal != 2) {
                title = "";
            } else {
                title = resourceProvider.context.getString(R.string.haf_xbook_emobil_price_car);
            }
        } else {
            title = resourceProvider.context.getString(R.string.haf_xbook_emobil_price_pedelec);
        }
        return title;
    }

    /**
     * Builds a message only for pedelec END_USAGE results. Success gives the success text with the
     * order id and the state's additional text. Failure gives text only for a ServiceException
     * cause with code FAILED_TO_CALL_XBOOK and sub-code LOCATION_NOT_ACCEPTABLE_FOR_BOOKEE. Every
     * other case passes null to EventUtils.setEvent.
     */
    @Override
    public void onOperationResult(BookingEvent event) {
        MutableLiveData<Event<CharSequence>> messages = this.dialogMessage;
        ResourceHelper helper = resourceProvider;
        // Mapped LiveData only updates while it has an active observer, so type stays null, and no
        // message is built, if vehicleType was never observed.
        VehicleType type = vehicleType.getValue();
        OrderData order = orderData.getValue();
        CharSequence message = null;
        String orderId = order != null ? order.getOrderId() : null;
        UsageDto usageValue = usage.getValue();
        UsageDescriptorDto descriptor;
        BookingStateResponseProperties stateProperties;
        if (usageValue != null && (descriptor = usageValue.getDescriptor()) != null) {
            stateProperties = descriptor.stateProperties;
        } else {
            stateProperties = null;
        }
        CasixBookingStateProperties casixProperties = stateProperties instanceof CasixBookingStateProperties
                ? (CasixBookingStateProperties) stateProperties : null;
        // This is non-null only when the usage's state properties are Casix ones.
        String additionalText = casixProperties != null ? casixProperties.additionalText : null;
        String provider = providerName.getValue();
        if (VehicleType.TYPE_PEDELEC == type && Intrinsics.areEqual(event.operation, "END_USAGE")) {
            if (event.success) {
                message = helper.context.getResources()
                        .getString(R.string.haf_xbook_emobil_pedelec_end_ride_pedelec_successful, orderId,
                                additionalText);
            } else {
                Throwable error = event.error;
                // Only the cause of event.error is examined, so a ServiceException thrown
                // unwrapped does not match.
                Throwable cause = error != null ? error.getCause() : null;
                BookingService.ServiceException exception = cause instanceof BookingService.ServiceException
                        ? (BookingService.ServiceException) cause : null;
                if (exception != null && !event.success && Intrinsics.areEqual(exception.code, "FAILED_TO_CALL_XBOOK")
                        && Intrinsics.areEqual(exception.subCode, "LOCATION_NOT_ACCEPTABLE_FOR_BOOKEE")) {
                    // The holder starts with the plain failed text, which is what is shown when no
                    // provider name is known. With a provider, the span receives the same holder,
                    // which then ends up holding the spannable.
                    ObjectRef text = new ObjectRef<>();
                    Resources resources = helper.context.getResources();
                    int failedRes = R.string.haf_xbook_emobil_pedelec_end_ride_pedelec_failed;
                    String failedText = resources.getString(failedRes);
                    text.element = failedText;
                    if (provider != null) {
                        // Make the provider name inside the message clickable
                        SpannableString spannable = new SpannableString(helper.context.getResources()
                                .getString(failedRes, provider));
                        // The span starts at the value s_2.w0 returns for the provider in the
                        // formatted text and covers the provider's length. For example, a start of
                        // 12 and a six-letter name span positions 12 to 18.
                        int start = s_2.w0(spannable, provider, 0, false, 6);
                        spannable.setSpan(new ReturnPlaceLinkSpan(provider, helper, text, provider), start,
                                provider.length() + start, 17);
                        text.element = spannable;
                    }
                    message = (CharSequence) text.element;
                }
            }
        }
        EventUtils.setEvent(messages, message);
    }

    /**
     * With a selected place, its first element is sent as the return place id. With nothing
     * selected, END_USAGE goes out through the other constructor with null parameters.
     */
    public final void endRide() {
        Pair place = selectedPlace.getValue();
        String placeId = place != null ? (String) place.first : null;
        GenericOperationDto op = placeId != null ? new GenericOperationDto("END_USAGE", new ReturnPlaceOperationParameters(placeId))
                : new GenericOperationDto("END_USAGE", null, 2);
        executeOperation(op);
    }

    /**
     * Reads vehicleType from the offer properties of the item q_2.f0 picks, and any null in the
     * chain gives TYPE_UNKNOWN. Matching is exact and case-sensitive: "CAR" gives TYPE_ECAR and
     * "BIKE" gives TYPE_PEDELEC, while "car" gives TYPE_UNKNOWN.
     */
    public final VehicleType vehicleTypeOf(OrderData orderData) {
        String vehicleType = null;
        OrderResponseDto response;
        List<OrderItemResponseDto> items;
        OrderItemResponseDto orderItem;
        if (orderData != null && (response = orderData.order) != null && (items = response.items) != null) {
            orderItem = q_2.f0(items);
        } else {
            orderItem = null;
        }
        EmobilOrderItemResponseDto emobilItem = orderItem instanceof EmobilOrderItemResponseDto
                ? (EmobilOrderItemResponseDto) orderItem : null;
        if (emobilItem != null) {
            OrderItemOfferDto offer = emobilItem.offer;
            if (offer != null) {
                CasixOfferProperties offerProperties = (CasixOfferProperties) offer.offerProperties;
                if (offerProperties != null) {
                    vehicleType = offerProperties.vehicleType;
                }
            }
        }
        if (vehicleType != null) {
            // The hash comparison only narrows the candidates. equals makes the decision, so
            // another string with a colliding hash still ends in TYPE_UNKNOWN.
            int hashCode = vehicleType.hashCode();
            if (hashCode != 66484) {
                if (hashCode == 2038753 && vehicleType.equals("BIKE")) {
                    return VehicleType.TYPE_PEDELEC;
                }
            } else if (vehicleType.equals("CAR")) {
                return VehicleType.TYPE_ECAR;
            }
        }
        return VehicleType.TYPE_UNKNOWN;
    }

}
