/*
 * List item that shows a price summary as a double badge and builds a plain-text summary from the
 * field's key-value parameters. onCreateView sizes the badge with theme margins and fills it with
 * text from formatPriceText, which takes the content model's total price or computes unit price
 * times quantity. onValueChanged later updates the secondary or value text, and getSummaryText
 * reads the presenter's model on its own, without using the view.
 */
package talnolor;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;

import de.tickeos.mobile.android.R;

import eos.uptrade.ui_components.EosUiBadgeDouble;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ViewTypeSummaryItem extends BaseFragment implements View.OnLongClickListener {

    public ViewTypeSummaryItem(LayoutFieldPresenter dataHolder) {
        super(dataHolder);
        // The listener goes on the view available once the superclass constructor has run.
        this.view.getView().setOnLongClickListener(this);
    }

    @Override
    public final void release() {
    }

    @Override
    public ListItemView onCreateView(LayoutInflater layoutInflater, BaseLayoutField baseLayoutField) {
        Log.i("ViewTypeSummaryItem", "onCreateView");
        EosUiBadgeDouble eosUiBadgeDouble = new EosUiBadgeDouble(getItemContext());
        eosUiBadgeDouble.setType(EosUiBadgeDouble.Type.DOUBLE_LIGHT);
        // The badge is set to a 0.6 ratio in the double-light style before it is wrapped.
        eosUiBadgeDouble.setRatioPercentage(0.6f);
        BadgeItemView badgeItemView = new BadgeItemView(eosUiBadgeDouble);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(-1, -2);
        TypedValue typedValue = new TypedValue();
        getItemContext().getTheme().resolveAttribute(R.attr.eosUiDimListItemMarginHorizontal, typedValue, true);
        // The theme dimension is converted with the system display metrics rather than the item
        // context's, then truncated to whole pixels and used for both horizontal margins.
        int dimension = (int) typedValue.getDimension(Resources.getSystem().getDisplayMetrics());
        marginLayoutParams.setMarginStart(dimension);
        marginLayoutParams.setMarginEnd(dimension);
        eosUiBadgeDouble.setLayoutParams(marginLayoutParams);
        // The price text is computed once here; later value changes go through onValueChanged.
        badgeItemView.setSecondaryText(formatPriceText(baseLayoutField));
        return badgeItemView;
    }

    @Override
    public void onBindView(ListItemView listItemView) {
    }

    @Override
    public final void onDataChanged(JsonObject jsonObject, boolean z, boolean z2) {
    }

    @Override
    public void onValueChanged(ListItemView listItemView, String str, int i) {
        // Type 1 replaces the secondary text and clears the value, and type 2 sets only the value.
        if (i == 1) {
            listItemView.setSecondaryText(str);
            listItemView.setValueText(null);
        } else if (i == 2) {
            listItemView.setValueText(str);
        }
        // Every change type, including unknown ones, re-enables the view.
        listItemView.getView().setEnabled(true);
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning false leaves the long click unconsumed, so other handling can still run.
        return false;
    }

    public final CharSequence formatPriceText(BaseLayoutField baseLayoutField) {
        // Empty text results from a missing content model, from a missing total with no unit
        // price, or from a missing currency.
        if (baseLayoutField.getContentModel() == null) {
            return "";
        }
        // Quantity defaults to 1 when absent.
        int intValue = baseLayoutField.getContentModel().getQuantity() != null ? baseLayoutField.getContentModel().getQuantity().intValue() : 1;
        // The total is taken from its decimal text so no precision is lost before formatting.
        BigDecimal totalPrice = baseLayoutField.getContentModel().getTotalPrice() != null ? new BigDecimal(baseLayoutField.getContentModel().getTotalPrice().toString()) : null;
        BigDecimal unitPrice = baseLayoutField.getContentModel().getUnitPrice();
        String currency = baseLayoutField.getContentModel().getCurrency();
        if (totalPrice == null && unitPrice != null) {
            // For example, a unit price of 2.50 with quantity 3 gives a total of 7.50; a total
            // that is already given is never recomputed.
            totalPrice = unitPrice.multiply(new BigDecimal(intValue));
        }
        if (totalPrice == null || currency == null) {
            return "";
        }
        String totalText = PriceFormatter.format(totalPrice, currency);
        // The breakdown appears only for quantities above 1 with a positive unit price. With total
        // text T, unit text U and quantity 3, the result is T, a newline, then "(3 x U)".
        if (intValue > 1 && unitPrice != null && unitPrice.signum() > 0) {
            String unitText = PriceFormatter.format(unitPrice, currency);
            int length = totalText.length();
            SpannableString spannableString = new SpannableString(totalText + "\n(" + intValue + " x " + unitText + ")");
            // Only the total, from 0 to its length, is enlarged 1.18 times. Flag 33 is
            // SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge is not styled.
            spannableString.setSpan(new RelativeSizeSpan(1.18f), 0, length, 33);
            Context context = getItemContext();
            // The breakdown, from the newline to the end, takes the theme's description text
            // colour.
            spannableString.setSpan(new ForegroundColorSpan(EosViewUtils.getThemeColor2(R.attr.eos_ms_tickeos_text_color_description, context)), length, spannableString.length(), 33);
            return spannableString;
        }
        return totalText;
    }

    @Override
    public final String getSummaryText() {
        LayoutFieldPresenter layoutFieldPresenter = this.presenter;
        // Returns null, not an empty string, when the content model or its params are missing.
        if (layoutFieldPresenter.model.getContentModel() != null && layoutFieldPresenter.model.getContentModel().getParams() != null) {
            List<KeyValueParamDto> params = layoutFieldPresenter.model.getContentModel().getParams();
            ArrayList<KeyValuePair> pairs = new ArrayList<>();
            for (KeyValueParamDto keyValueParamDto : params) {
                pairs.add(new KeyValuePair(keyValueParamDto.getKey(), keyValueParamDto.getValue()));
            }
            StringBuilder sb = new StringBuilder();
            boolean first = true;
            // Entries are joined by newlines. An empty key drops the "key: " prefix and an empty
            // value adds nothing, so the pairs (Zone, A) and (empty, Adult) give "Zone: A\nAdult",
            // and a pair with both empty still adds an empty line.
            for (KeyValuePair pair : pairs) {
                if (!first) {
                    sb.append("\n");
                }
                if (!pair.isKeyEmpty()) {
                    sb.append(pair.getKey());
                    sb.append(": ");
                }
                if (!pair.isValueEmpty()) {
                    sb.append(pair.getValue());
                }
                first = false;
            }
            return sb.toString();
        }
        return null;
    }
}
