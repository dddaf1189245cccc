/*
 * Shows one journey's product icon, line name, direction, operator and an optional message list,
 * inflated from a layout into a vertical LinearLayout. setJourney fills the views from a Journey
 * and setMessageAdapter attaches the messages. Both end by rebuilding the content description, so
 * accessibility services get one combined text. updateContentDescription reads the journey, the
 * visible operator text and the adapter's accessibility text, so it has to run again after any of
 * them changes.
 */
package de.talnolor.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.R;
import de.talnolor.model.Journey;
import de.talnolor.model.Operator;
import de.talnolor.utils.AppUtils;
import de.talnolor.utils.ProductResourceProvider;
import de.talnolor.utils.StringUtils;
import de.talnolor.utils.ViewUtils;
import de.talnolor.utils.WebContentUtils;

import talnolor.ConcatUtil;
import talnolor.SectionViewAdapter;
import talnolor.TransportDescriptions;

public class JourneyDirectionView extends LinearLayout {

    /**
     * The last journey passed to setJourney; when null, the journey part of the description is
     * left out.
     */
    public Journey journey;

    public final ImageView productIcon;
    public final ProductSignetView lineNameView;
    public final TextView directionView;
    public final TextView operatorView;
    public final TextView depArrTimeView;
    public final CustomListView messageList;
    public final View messageListSpace;
    /**
     * Kept so that its accessibility text can join the content description.
     */
    public SectionViewAdapter messageAdapter;

    public JourneyDirectionView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.haf_view_journey_direction, this, true);
        setOrientation(VERTICAL);

        productIcon = findViewById(R.id.image_product_icon);
        lineNameView = findViewById(R.id.text_line_name);
        directionView = findViewById(R.id.text_direction);
        messageListSpace = findViewById(R.id.rt_message_list_space);
        messageList = findViewById(R.id.rt_iconized_message_list);
        operatorView = findViewById(R.id.text_operator);
        depArrTimeView = findViewById(R.id.text_line_dep_arr_time);
    }

    public final void updateContentDescription() {
        // Parts are joined with semicolons: the product block with an optional arrow and
        // destination, then the operator text if visible, then the message text.
        final SpannableStringBuilder builder = new SpannableStringBuilder();
        if (journey != null) {
            Context ctx = getContext();
            String prefixBlock = ctx.getString(de.talnolor.common.R.string.haf_descr_section_prefix_block) + " ";
            String cd = prefixBlock + TransportDescriptions.splitCamelCase(journey.getProduct().getName());
            if (journey.getDestination() != null) {
                cd = ConcatUtil.concat(cd, " ").append(ctx.getString(de.talnolor.common.R.string.haf_descr_arrow_right))
                        .append(" ").append(journey.getDestination()).toString();
            }
            builder.append(cd);
        }
        // The operator text is included only when setJourney has made its view visible.
        if (operatorView != null && operatorView.getVisibility() == VISIBLE)
            builder.append("; ").append(operatorView.getText());
        if (messageAdapter != null) {
            // A separator is added only if something comes before the message text.
            if (builder.length() > 0)
                builder.append("; ");
            builder.append(messageAdapter.buildAccessibilityText());
        }
        setContentDescription(builder);
    }

    public void setDepArrTimes(String depArrTimeText) {
        ViewUtils.setTextAndVisible(depArrTimeView, depArrTimeText, depArrTimeText != null);
    }

    @SuppressLint("RtlHardcoded")
    public void setJourney(Journey journey, boolean hasOperator) {
        this.journey = journey;

        // A null journey leaves the other views as they were and only refreshes the description.
        if (journey == null) {
            updateContentDescription();
            return;
        }

        ProductResourceProvider provider = new ProductResourceProvider(getContext(), journey);

        Drawable icon = provider.getDrawable();
        // The icon view is hidden when the provider has no drawable.
        ViewUtils.setVisible(productIcon, icon != null);
        productIcon.setImageDrawable(icon);
        lineNameView.setProductAndVisibility(journey.getProduct());
        // The direction is set only for a non-empty destination; otherwise the previous text
        // stays.
        if (journey.getDestination() != null && !journey.getDestination().isEmpty()) {
            directionView.setText(StringUtils.getJourneyDirection(getContext(), journey,
                    true));
            // Right gravity aligns the direction text in right-to-left layouts.
            if (AppUtils.isRtl(getContext())) {
                directionView.setGravity(Gravity.RIGHT);
            }
        }
        // Skipped when hasOperator is false, which leaves the operator view unchanged.
        if (operatorView != null && hasOperator) {
            Operator operator = journey.getProduct().getOperator();
            if (operator != null && operator.getName() != null) {
                // The operator name becomes a link to its URL and is rendered as HTML.
                String operatorString = getContext().getString(R.string.haf_operator, WebContentUtils.asHref(operator.getName(), operator
                        .getUrl()));
                WebContentUtils.setHtmlText(operatorView, operatorString);
            } else {
                operatorView.setText(null);
            }
            // Visibility follows the resulting text, so a missing operator hides the view.
            ViewUtils.setVisible(operatorView, !TextUtils.isEmpty(operatorView.getText()));
        }
        updateContentDescription();
    }

    public void setMessageAdapter(SectionViewAdapter adapter) {
        // Stored before updateContentDescription runs, so the new adapter's text is included.
        messageAdapter = adapter;
        updateContentDescription();
        if (messageList != null) {
            messageList.setAdapter(adapter);
        }
        // The list and its spacer show only for an adapter with at least one item.
        boolean show = adapter != null && adapter.getItemCount() > 0;
        ViewUtils.setVisible(messageList, show);
        ViewUtils.setVisible(messageListSpace, show);
    }
}
