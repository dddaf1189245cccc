/*
 * Shows one payment overview entry: the invoice period, a localized payment status colored by its
 * value, and the total amount formatted with the currency of the first invoice. setEntry fills all
 * three views from the entry in one pass. formatAmount turns a millisecond timestamp string into
 * date text.
 */
package de.talnolor.tariff.xbook.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import booking.PaymentOverviewEntry;

import core.DurationSpec;

import de.talnolor.android.R;
import de.talnolor.booking.service.InvoiceGroupPaymentOverviewDto;
import de.talnolor.booking.service.InvoicePeriodDto;
import de.talnolor.booking.service.SlimInvoiceDto;

import java.util.List;

import numbers.NumberParser;

import pf.q_2;

import util.DurationFormatter;
import util.OfferFormatKt;

import xbookui.PeriodTextFormatter;

public final class PaymentOverviewEntryView extends FrameLayout {

    public final TextView periodView;
    public final TextView statusView;
    public final TextView priceView;

    public PaymentOverviewEntryView(Context context, AttributeSet attr) {
        super(context, attr, 0);

        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_payment_overview, this, true);

        periodView = (TextView) findViewById(R.id.text_period);
        statusView = (TextView) findViewById(R.id.text_payment_status);
        priceView = (TextView) findViewById(de.talnolor.common.R.id.text_price);
    }

    // formats a timestamp string as a date
    public static final String formatAmount(PaymentOverviewEntryView view, String value) {
        // Returns null when the value does not parse as a number, so callers must handle a missing
        // date.
        String text;
        Number timestampMillis = NumberParser.parseOrNull(value);
        if (timestampMillis != null) {
            long m = timestampMillis.longValue();
            Context context = view.getContext();
            DurationSpec duration = new DurationSpec();
            duration.setTime(m);
            text = DurationFormatter.formatDate(context, duration, true, 4);
        } else {
            text = null;
        }
        return text;
    }

    public final void setEntry(PaymentOverviewEntry entry) {
        InvoicePeriodDto period = entry.overview.period;
        // A null period passes null as both start and end to letBoth.
        periodView.setText(
                (String) OfferFormatKt.letBoth(
                        period != null ? period.start : null,
                        period != null ? period.end : null,
                        new PeriodTextFormatter(this)
                )
        );
        // The status value selects the string by name, so "PAYMENT_FAILED" looks up
        // "haf_xbook_payment_PAYMENT_FAILED". A null result shows empty text.
        String statusText = OfferFormatKt.getStringByName(getContext(), ("haf_xbook_payment_" + entry.overview.status), null);
        statusView.setText(statusText == null ? "" : statusText);

        TextView textView = statusView;
        String status = entry.overview.status;
        Context context = getContext();

        int colorRes;
        // The status must be non-null, because a switch on a null String throws
        // NullPointerException. Both failure states are red, a completed payment is green, and any
        // other status uses the dark text color.
        switch (status) {
            case "PAYMENT_FAILED": {
                colorRes = de.talnolor.R.color.haf_red;
            } break;
            case "REFUND_REQUIRED": {
                colorRes = de.talnolor.R.color.haf_red;
            } break;
            case "PAYMENT_COMPLETED": {
                colorRes = de.talnolor.R.color.haf_green;
            } break;
            default: {
                colorRes = de.talnolor.R.color.haf_text_dark;
            }
        }

        textView.setTextColor(context.getColor(colorRes));

        InvoiceGroupPaymentOverviewDto overview = entry.overview;
        // The cast truncates the amount to int before formatting.
        int amount = (int) overview.amount;
        List<SlimInvoiceDto> invoices = overview.invoices.items;
        SlimInvoiceDto firstInvoice;
        String currency = null;
        // overview.invoices is dereferenced and must be non-null. A null item list or a missing
        // first invoice leaves the currency null, and that null is passed on to formatPrice.
        if (invoices != null && (firstInvoice = q_2.f0(invoices)) != null) {
            currency = firstInvoice.currency;
        }
        priceView.setText(
                OfferFormatKt.formatPrice(
                        getContext(),
                        amount,
                        currency,
                        null,
                        4
                )
        );
    }
}
