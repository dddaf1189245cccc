/*
 * A form field for choosing a payment method. Its value is JSON parsed into a Payment, and
 * updatePaymentDisplay draws that payment's name, logo and hint onto the list item. A click opens
 * a PaymentListFragment, and the JSON output carries only the payment id. paymentItem is used
 * without null checks, so createListItemView must run before setValue or refresh.
 */
package talnolor;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import de.tickeos.mobile.android.R;

import eos.uptrade.ui_components.EosUiListItemPayment;

public final class PaymentInputField extends BaseFragment {
    public Payment payment;
    public PaymentListItemHolder paymentItem;

    public PaymentInputField(LayoutFieldPresenter layoutFieldPresenter) {
        super(layoutFieldPresenter);
    }

    @Override
    public final ListItemView getListItemView() {
        return this.paymentItem;
    }

    @Override
    public final void refresh() {
        updatePaymentDisplay();
    }

    @Override
    public final ListItemView createListItemView(LayoutInflater layoutInflater, BaseLayoutField baseLayoutField) {
        EosUiListItemPayment eosUiListItemPayment = new EosUiListItemPayment(context(), null, R.attr.eosUiListItemPaymentSmallStyle);
        PaymentListItemHolder listItemViewHolder = new PaymentListItemHolder(eosUiListItemPayment, context());
        this.paymentItem = listItemViewHolder;
        return listItemViewHolder;
    }

    @Override
    public final void onItemClick(ListItemView listItemView) {
        View currentFocus = activity().getCurrentFocus();
        if (currentFocus != null) {
            currentFocus.clearFocus();
        }
        showFragment(new PaymentListFragment(0, false), "PaymentListFragment");
    }

    @Override
    public final void writeJson(JsonObject jsonObject, boolean flag, boolean secondFlag) {
        Payment payment = this.payment;
        // Nothing is written when no payment is selected.
        if (payment != null) {
            putStringValue(jsonObject, payment.getId());
        }
    }

    @Override
    public final boolean keepsState() {
        return false;
    }

    @Override
    public final void setValue(String str) {
        try {
            // Malformed JSON is caught and not rethrown: payment keeps its previous object and the
            // display is not refreshed.
            this.payment = (Payment) JsonUtils.fromJson(Payment.class, str);
            updatePaymentDisplay();
        } catch (JsonSyntaxException e) {
            e.getMessage();
            int logLevel = LoggingKt.logLevel;
        }
    }

    public final void updatePaymentDisplay() {
        PaymentListItemHolder paymentItem = this.paymentItem;
        Resources resources = resources();
        int logoUnknown = R.drawable.eos_ms_payment_logo_unknown;
        Resources.Theme theme = context().getTheme();
        ThreadLocal<TypedValue> typedValue = ResourcesCompatHelper.tempTypedValue;
        // The unknown-payment logo is set first, so it stays when there is no payment or until a
        // logo load replaces it.
        Drawable drawable = resources.getDrawable(logoUnknown, theme);
        paymentItem.listItem.setPaymentImageDrawable(drawable);
        Payment payment = this.payment;
        if (payment != null) {
            this.paymentItem.setPrimaryText(payment.getName());
            String logoResourceIdentifier = payment.getLogoResourceIdentifier();
            // A null identifier, or one with no visible character, loads the logo from its URL.
            // Otherwise the named resource file is fetched and handed to PaymentImageCallback.
            if (logoResourceIdentifier == null || !TextUtils.isGraphic(logoResourceIdentifier)) {
                ImageLoader.loadInto(payment.getLogoUrl(), this.paymentItem.listItem.getPaymentIcon());
            } else {
                LibraryInternal.fetchResourceFile(context(), this, logoResourceIdentifier, new PaymentImageCallback(this));
            }
            // Stored payments show their hint text, and other payments show the change-payment
            // prompt.
            if (payment.isStored()) {
                this.paymentItem.setSecondaryText(payment.getHintText());
                return;
            } else {
                this.paymentItem.setSecondaryText(context().getString(R.string.eos_ms_tickeos_payment_change));
                return;
            }
        }
        // Only the primary text changes here, so any earlier secondary text stays.
        this.paymentItem.setPrimaryText(context().getString(R.string.eos_ms_tickeos_no_payment_selected));
    }

    @Override
    public final String valueKey() {
        return "id";
    }
}
