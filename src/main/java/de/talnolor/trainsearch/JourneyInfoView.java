/*
 * Fills a row showing one matching journey: a route line, a date with departure time, operation
 * days and product visuals. The constructor inflates the content layout into this view and keeps
 * the child views. setAndShowData builds every value from the journey first and then pushes all of
 * them to the views together.
 */
package de.talnolor.trainsearch;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import de.talnolor.android.R;
import de.talnolor.model.MatchingJourney;
import de.talnolor.model.Stop;
import de.talnolor.ui.view.ProductSignetView;
import de.talnolor.utils.DateTimeFormatter;
import de.talnolor.utils.ProductResourceProvider;
import de.talnolor.utils.StringUtils;
import de.talnolor.utils.ViewUtils;

import talnolor.ConcatUtil;

public class JourneyInfoView extends ConstraintLayout {

    public final ProductSignetView productSignet;
    public final TextView descriptionView;
    public final ImageView productIcon;
    public final TextView dateView;
    public final TextView operationDaysView;

    public JourneyInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View v = LayoutInflater.from(getContext()).inflate(R.layout.haf_view_journey_info_content, this, true);
        productSignet = v.findViewById(R.id.text_train_name);
        descriptionView = v.findViewById(R.id.text_journey_description);
        productIcon = v.findViewById(R.id.image_trainsearch_product_icon);
        dateView = v.findViewById(R.id.text_train_date);
        operationDaysView = v.findViewById(R.id.text_journey_operation_days);
    }

    /**
     * Values start empty and are only filled from a non-null journey. A null journey still reaches
     * every setter below, with empty text, a null drawable and a null product. getJourney() is
     * dereferenced without a check, so a non-null matchingJourney must return a journey.
     */
    public void setAndShowData(MatchingJourney matchingJourney) {
        String description = "";
        String date = "";
        String operationDays = "";
        Drawable productIconDrawable = null;
        if (matchingJourney != null) {
            // Needs both ends. For example, origin A and destination B give "A <arrow string> B",
            // with the arrow taken from resources and a space on each side. If either end is null,
            // the description stays empty.
            if (matchingJourney.getJourney().getOrigin() != null && matchingJourney.getJourney().getDestination() != null) {
                description = matchingJourney.getJourney().getOrigin() + " " +
                        getContext().getString(R.string.haf_arrow_right) + " " + matchingJourney.getJourney().getDestination();
            }

            // Example: a date string followed by one space and the first stop's departure time.
            // Without a first stop, only the date string is used. Without a journey date, the
            // first stop is not consulted.
            if (matchingJourney.getJourneyDate() != null) {
                date = DateTimeFormatter.getDateString(matchingJourney.getJourneyDate(), getContext());
                Stop firstStop = matchingJourney.getFirstStop();
                if (firstStop != null) {
                    date = ConcatUtil.concat(date, " ")
                            .append(StringUtils.getStopTime(getContext(), firstStop.getDepartureTime(), false))
                            .toString();
                }
            }

            if (matchingJourney.getOperationDays() != null) {
                operationDays = matchingJourney.getOperationDays().getDescription();
            } else {
                // Null rather than "" here, so the operation-days view receives null when the
                // journey has no operation days.
                operationDays = null;
            }

            productIconDrawable = new ProductResourceProvider(getContext(), matchingJourney.getJourney()).getDrawable();
        }

        // The product signet is the only child that is null-checked, so this layout may omit it.
        if (productSignet != null) {
            productSignet.setProductAndVisibility(matchingJourney != null ? matchingJourney.getJourney().getProduct() : null);
        }
        ViewUtils.setImageDrawable(productIcon, productIconDrawable);
        ViewUtils.setTextAndVisibility(descriptionView, description);
        ViewUtils.setTextAndVisibility(dateView, date);
        ViewUtils.setTextAndVisibility(operationDaysView, operationDays);
    }
}
