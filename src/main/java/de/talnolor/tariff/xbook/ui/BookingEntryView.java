/*
 * Shows one booking as a row with price, date, provider name and icon, and a status view. The
 * constructor inflates the layout through the overridable inflateContent and then looks up the
 * child views. A layout may lack any of these views, so every setter checks for null. setOrder
 * fills the date and provider from an Order and keeps that order for setStatus, which picks a taxi
 * status binder for the "taxi_deutschland" provider. setPrice and setError fill the remaining
 * fields.
 */
package de.talnolor.tariff.xbook.ui;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import booking.BookingStatus;
import booking.Order;
import booking.Price;

import core.DurationSpec;

import de.talnolor.android.R;
import de.talnolor.booking.service.CasixOfferProperties;
import de.talnolor.booking.service.EmobilOrderItemResponseDto;
import de.talnolor.booking.service.OrderItemOfferDto;
import de.talnolor.booking.ui.BookingStatusView;

import numbers.NumberParser;

import pf.q_2;

import statusbinder.DefaultStatusBinder;
import statusbinder.TaxiStatusBinder;

import util.DurationFormatter;
import util.OfferFormatKt;
import util.ProductResources;
import util.ViewExtensionsKt;

import z3.a_2;

public class BookingEntryView extends FrameLayout {

    public final TextView priceView;
    public final TextView dateView;
    public final TextView providerView;
    public final ImageView providerIcon;
    public final BookingStatusView statusView;

    public Order order;

    public BookingEntryView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    /**
     * Layout params are set before inflation. The child lookups must come after inflateContent
     * because they search the views it inflated.
     */
    public BookingEntryView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);

        // set defaults
        setLayoutParams(new android.widget.FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        inflateContent();

        priceView = findViewById(R.id.text_booking_price);
        dateView = findViewById(R.id.text_booking_date);
        providerView = findViewById(R.id.text_booking_provider);
        providerIcon = findViewById(R.id.icon_booking_provider);
        statusView = findViewById(R.id.view_booking_status);
    }

    @NonNull
    public String formatPrice(@Nullable Price price) {
        // Reads oldPrice as the amount and newPrice as the currency, as the fields stand. intValue
        // cuts an amount of 12.75 to 12. A missing price, amount or currency gives an empty
        // string.
        if (price == null || price.oldPrice == null) return "";
        final int amount = price.oldPrice.intValue();
        final String currency = price.newPrice;
        if (currency == null) return "";
        return OfferFormatKt.formatPrice(
                getContext(),
                amount,
                currency,
                null,
                4
        );
    }

    public View inflateContent() {
        return LayoutInflater.from(getContext()).inflate(R.layout.haf_view_booking_entry, this, true);
    }

    public void setDateText(@Nullable String timestamp) {
        if (dateView == null) return;

        DurationSpec duration = null;
        // The timestamp is parsed as a number of milliseconds. A null or unparseable value leaves
        // the date text empty.
        Number timestampMillis = timestamp != null ? NumberParser.parseOrNull(timestamp) : null;
        if (timestampMillis != null) {
            duration = new DurationSpec();
            duration.setTime(timestampMillis.longValue());
        }

        String dateString = null;
        if (duration != null) {
            String dateText = DurationFormatter.formatDate(getContext(), duration, true, 1);
            String timeText = DurationFormatter.formatTime(getContext(), duration);
            // Date and time are joined through the haf_xbook_booking_datetime format string.
            dateString = getContext().getString(de.talnolor.common.R.string.haf_xbook_booking_datetime, dateText, timeText);
        }
        if (dateString == null) dateString = "";

        dateView.setText(dateString);
    }

    /**
     * Clears price and date, shows the error string in the provider field and marks the status as
     * ERROR. The current order still decides which status binder is used.
     */
    public final void setError(@StringRes int stringRes) {
        if (priceView != null) priceView.setText("");
        if (dateView != null) dateView.setText("");
        if (providerView != null) providerView.setText(stringRes);
        setStatus(BookingStatus.ERROR);
    }

    public final void setOrder(@Nullable Order order) {
        this.order = order;
        // A null order is still stored, so later setStatus calls use the default binder, but the
        // views keep their previous content.
        if (order == null) return;

        setDateText(order.details.bookingTime);

        Resources resources = getResources();
        // A provider key "x" gives "haf_xbook_bookee_type_x_" here, and the bookee type is
        // appended below. When the bookee type stays null, Java appends the text "null", giving
        // "haf_xbook_bookee_type_x_null".
        String resourceName = "haf_xbook_bookee_type_" + order.getProviderKey() + '_';
        int providerStringRes = 0;
        String bookeeType = null;
        // Only the branch guarded by a_2.a with "stadtmobil_emobil" reads a bookee type. It takes
        // it from the offer properties of the item that q_2.f0 returns from the order items, when
        // that item is an EmobilOrderItemResponseDto.
        if (a_2.a(order.getProviderKey(), "stadtmobil_emobil")) {
            OrderItemOfferDto offer = null;
            Object firstItem = q_2.f0(order.details.items);
            EmobilOrderItemResponseDto emobilItem = firstItem instanceof EmobilOrderItemResponseDto
                    ? (EmobilOrderItemResponseDto) firstItem
                    : null;
            if (emobilItem != null) {
                offer = emobilItem.offer;
            }
            if (offer != null && offer.properties != null) {
                bookeeType = ((CasixOfferProperties) offer.properties).bookeeType;
            }
        }
        resourceName += bookeeType;
        providerStringRes = resources.getIdentifier(resourceName, "string", getContext().getPackageName());
        // getIdentifier returns 0 when no resource has that name, so the lookup falls back to
        // "haf_xbook_provider_<key>".
        if (providerStringRes <= 0) {
            providerStringRes = getResources().getIdentifier("haf_xbook_provider_" + order.getProviderKey(), "string", getContext().getPackageName());
        }

        // If neither name resolves, the provider text is left as it was.
        if (providerStringRes > 0 && providerView != null) providerView.setText(providerStringRes);
        if (providerIcon != null) {
            // The icon is resolved through ProductResources from the name "prod_<key>".
            providerIcon.setImageResource(new ProductResources(getContext(), "prod_" + order.getProviderKey()).getIconResId());
        }
    }

    public final void setPrice(@Nullable Price price) {
        if (priceView != null) {
            String priceText = formatPrice(price);
            ViewExtensionsKt.setTextAndVisibility(priceView, priceText, null, 2);
        }
    }

    /**
     * Call setOrder before this method. The binder choice depends on the stored order's provider
     * key, and with no order the default binder is used.
     */
    public final void setStatus(@NonNull BookingStatus status) {
        if (statusView != null) {
            // taxi bookings use their own status presentation
            String type = null;
            if (order != null) {
                type = order.getProviderKey();
            }
            (type != null && type.equals("taxi_deutschland")
                    ? new TaxiStatusBinder(statusView) : new DefaultStatusBinder(statusView)).bind(status);
        }
    }
}
