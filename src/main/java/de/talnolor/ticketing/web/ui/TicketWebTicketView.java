/*
 * Inflates the web-ticket card layout into this frame and keeps references to its price, title,
 * validity, status, progress and error views, which callers fill through setter methods. The
 * status image and progress bar work as a pair: setLoading shows one and hides the other, and
 * setting a status image switches to the image. The validity setters ignore null or empty input,
 * so earlier text stays visible.
 */
package de.talnolor.ticketing.web.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import de.talnolor.android.R;

import utils.ViewExtensionsKt;

public class TicketWebTicketView extends FrameLayout {

    public TextView priceText;
    public TextView validityEndText;
    public TextView validityBeginText;
    public TextView titleText;
    public LinearLayout errorView;
    public ImageView statusImage;
    public ProgressBar progressBar;
    public TextView statusText;

    public TicketWebTicketView(Context context) {
        super(context);

        // The third argument true attaches the inflated layout to this view, so the findViewById
        // lookups below search its children.
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_webticket, this, true);

        priceText = findViewById(de.talnolor.common.R.id.ticketweb_price_text);
        titleText = findViewById(de.talnolor.common.R.id.ticketweb_title_text);
        validityBeginText = findViewById(de.talnolor.common.R.id.ticketweb_validity_begin_text);
        validityEndText = findViewById(de.talnolor.common.R.id.ticketweb_validity_end_text);
        statusText = findViewById(de.talnolor.common.R.id.ticketweb_ticket_status_text);
        statusImage = findViewById(de.talnolor.common.R.id.ticketweb_ticket_status_img);
        progressBar = findViewById(de.talnolor.common.R.id.ticketweb_progressbar);
        errorView = findViewById(de.talnolor.common.R.id.ticketweb_error_view);
    }

    public void setError(boolean error) {
        ViewExtensionsKt.setVisible(errorView, error);
    }

    /**
     * Does nothing when the image view is absent or drawableRes is zero or negative, leaving the
     * current display unchanged. Otherwise it leaves the loading state and shows the image before
     * loading the drawable.
     */
    public void setImageTicketStatus(int drawableRes) {
        if (statusImage != null && drawableRes > 0) {
            ViewExtensionsKt.setVisible(statusImage, true);
            setLoading(false);
            statusImage.setImageDrawable(ContextCompat.getDrawable(getContext(), drawableRes));
        }
    }

    public void setLoading(boolean loading) {
        // A value of true shows the progress bar and hides the status image, and false does the
        // reverse.
        ViewExtensionsKt.setVisible(statusImage, !loading);
        ViewExtensionsKt.setVisible(progressBar, loading);
    }

    public void setTextTicketPrice(String price) {
        priceText.setText(price);
    }

    public void setTextTicketStatus(String text) {
        statusText.setText(text);
    }

    public void setTextTicketTitle(String title) {
        titleText.setText(title);
    }

    public void setTextTicketValidityBegin(String validityBeginString) {
        // Null or empty input is skipped rather than clearing the field, so any earlier text
        // remains.
        if (validityBeginString != null && !validityBeginString.isEmpty()) {
            validityBeginText.setText(validityBeginString);
        }
    }

    public void setTextTicketValidityEnd(String validityEndString) {
        if (validityEndString != null && !validityEndString.isEmpty()) {
            validityEndText.setText(validityEndString);
        }
    }
}
