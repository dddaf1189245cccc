/*
 * Taxi variant of the booking row, with its own layout, a customer UID field, and price text
 * wrapped in a format string. Its date comes only from setStartTime, because setDateText is
 * overridden to do nothing. As a result, the date write inside setOrder has no effect here.
 */
package de.talnolor.tariff.xbook.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import booking.Price;

import de.talnolor.common.R;

import ig.o_2;

import jf.g_2;

import of.d_2;

import xbookui.CustomerUidViewProvider;

public final class TaxiDetailBookingEntryView extends BookingEntryView {

    /**
     * Obtained through g_2.l with a CustomerUidViewProvider for this view, and read with getValue
     * in setCustomerUid.
     */
    public final d_2 customerUidView = g_2.l(new CustomerUidViewProvider(this));

    public TaxiDetailBookingEntryView(Context context, AttributeSet attr) {
        // The base constructor calls the overridden inflateContent before this class's fields are
        // initialized. That order works because inflateContent uses none of those fields.
        super(context, attr, 0);
    }

    @NonNull
    @Override
    public String formatPrice(@Nullable Price price) {
        final String priceText = super.formatPrice(price);
        // When o_2.e0 does not hold for the base text, that text is placed into
        // haf_xbook_booking_price_format. Otherwise the result is empty.
        final String text = !o_2.e0(priceText) ? getResources().getString(R.string.haf_xbook_booking_price_format, priceText) : "";
        return text;
    }

    @NonNull
    @Override
    public View inflateContent() {
        return LayoutInflater.from(getContext()).inflate(de.talnolor.android.R.layout.haf_view_taxi_detail_booking_entry, this, true);
    }

    public final void setCustomerUid(@Nullable String customerUid) {
        final TextView view = (TextView) customerUidView.getValue();

        if (view != null) view.setText(customerUid != null ? customerUid : "");
    }

    public final void setStartTime(@Nullable String startTime) {
        // Calls the base method directly to get around the no-op override.
        super.setDateText(startTime);
    }

    /* override to disable */
    @Override
    public void setDateText(@Nullable String s) {
        // the date is set through setStartTime
    }
}
