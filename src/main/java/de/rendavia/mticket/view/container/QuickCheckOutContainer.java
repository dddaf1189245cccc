/*
 * Holds a set of checkout controls and reports presses to a listener. The constructor inflates a
 * layout with five controls, stores them in an EnumMap keyed by CheckOutButton, and routes plain
 * buttons through onClick and the swipe slider through its slide callback. Both paths forward a
 * CheckOutButton to the single CheckOutListener, so setCallback must be called before the user can
 * press anything. Callers show one control at a time with setActiveButton, enable or disable them
 * together, toggle loading, and build button labels with the two text builders.
 */
package de.rendavia.mticket.view.container;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.tickeos.mobile.android.R;

import eos.uptrade.ui_components.EosUiButton;
import eos.uptrade.ui_components.EosUiButtonPayPal;
import eos.uptrade.ui_components.EosUiSlider;

import haf.Basket;
import haf.BasketProduct;
import haf.ConsentUtils;
import haf.CustomerConsent;
import haf.PaymentMethod;
import haf.PriceFormatter;
import haf.ShopConfig;
import haf.TextSpans;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class QuickCheckOutContainer extends FrameLayout implements View.OnClickListener, EosUiSlider.Callback {

    /**
     * The keys are fixed in the constructor, and an EnumMap iterates in enum declaration order, so
     * loops over it visit the controls in that order.
     */
    public final EnumMap<CheckOutButton, View> buttons = new EnumMap<>(CheckOutButton.class);
    /**
     * The slider and quick-buy button are also kept as fields so that setLoading can reach them
     * with null checks instead of casts.
     */
    public @Nullable
    EosUiSlider slider;
    public @Nullable
    EosUiButton quickBuyButton;
    public @Nullable
    CheckOutListener callback;

    public QuickCheckOutContainer(Context context, AttributeSet attrs) {
        super(context, attrs);

        // attachToRoot is true, so the inflated views become children of this FrameLayout and the
        // lookups below search that tree.
        final View layout = LayoutInflater.from(getContext()).inflate(R.layout.eos_ms_quick_check_out_container, this, true);

        final ViewGroup btnGooglePay = layout.findViewById(R.id.btn_google_pay);
        final EosUiButtonPayPal btnPayPalBuy = layout.findViewById(R.id.btn_paypal_buy);
        final EosUiButtonPayPal btnPayPalProceed = layout.findViewById(R.id.btn_paypal_proceed);
        slider = layout.findViewById(R.id.btn_quickbuy_swipe);
        quickBuyButton = layout.findViewById(R.id.btn_quickbuy);

        buttons.put(CheckOutButton.GOOGLE_PAY, btnGooglePay);
        buttons.put(CheckOutButton.PAY_PAL_BUY, btnPayPalBuy);
        buttons.put(CheckOutButton.PAY_PAL_PROCEED, btnPayPalProceed);
        // resetSlider and onSlideCompleted cast this entry to EosUiSlider, so the SWIPE key must
        // always hold the slider view.
        buttons.put(CheckOutButton.SWIPE, slider);
        buttons.put(CheckOutButton.QUICK_BUY, quickBuyButton);

        for (final Map.Entry<CheckOutButton, View> button : buttons.entrySet()) {
            // The slider reports through EosUiSlider.Callback rather than clicks, so it gets this
            // container as its callback and starts in SLIDER mode.
            if (button.getKey().equals(CheckOutButton.SWIPE)) {
                ((EosUiSlider) button.getValue()).setCallback(this);
                ((EosUiSlider) button.getValue()).setSliderType(EosUiSlider.SliderType.SLIDER);
            } else {
                button.getValue().setOnClickListener(this);
            }
        }
    }

    /**
     * Returns an empty builder unless the payment is available and has details. It also returns
     * empty when the provider is "paypal" or the identifier is the Google Pay wallet one, both
     * compared ignoring case, so a provider of "PayPal" also gives empty text.
     */
    @NonNull
    public static SpannableStringBuilder buildPaymentText(final @NonNull PaymentMethod payment) {
        final SpannableStringBuilder text = new SpannableStringBuilder();

        if (payment.isAvailable() && payment.hasDetails()) {
            if (!payment.getProvider().equalsIgnoreCase("paypal") &&
                    !payment.getIdentifier().equalsIgnoreCase("logpay_wallet_google_pay")) {
                final int start = text.length();
                // Appends the name followed by the details in parentheses, for example a name
                // "Card" with details "**** 1234" gives "Card (**** 1234)".
                text.append(payment.hasDetails() ? payment.getName() + " (" + payment.getDetails() + ")" : "");

                // The DETAILS span covers only the text just appended, from the recorded start to
                // the new end.
                text.setSpan(TextSpans.DETAILS, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return text;
    }

    @NonNull
    public final SpannableStringBuilder buildQuickBuyText(@NonNull final Basket basket, @NonNull final PaymentMethod payment, @NonNull final String productUid) {

        // If the basket has no product with this uid, the returned builder stays empty.
        final BasketProduct product = basket.getContent().getProduct(productUid);
        final List<CustomerConsent> consents = basket.getContent().getCustomerInfo().getConsents();
        final SpannableStringBuilder text = new SpannableStringBuilder();

        if (product != null) {
            String price = PriceFormatter.format(product.getPrice(), product.getCurrency());
            // A valid price from the payment method replaces the product price but is still
            // formatted in the product's currency.
            if (payment.hasPriceInfo() && payment.getPriceInfo().isValid()) {
                price = PriceFormatter.format(payment.getPriceInfo().getAmount(), product.getCurrency());
            }

            // mention the customer consent only when consents are shown and the hint is not hidden
            if (ShopConfig.getInstance().isCustomerConsentHidden() || ConsentUtils.filterVisible(consents).size() <= 0) {
                // Both string resources take the formatted price as their single argument; the
                // consent variant is used only when at least one consent is visible and the hint
                // is not hidden.
                text.append(getContext().getString(R.string.eos_ms_tickeos_btn_quickbuy, price));
            } else {
                text.append(getContext().getString(R.string.eos_ms_tickeos_btn_quickbuy_customer_consent, price));
            }
        }
        return text;
    }

    /**
     * Undoes the loading state that onSlideCompleted sets and puts the slider back into SLIDER
     * mode.
     */
    public final void resetSlider() {
        ((EosUiSlider) buttons.get(CheckOutButton.SWIPE)).setSliderType(EosUiSlider.SliderType.SLIDER);
        ((EosUiSlider) buttons.get(CheckOutButton.SWIPE)).setLoading(false);
    }

    /**
     * Exactly one mapped control ends up VISIBLE and every other one is GONE.
     */
    public final void setActiveButton(@NonNull final CheckOutButton button) {
        for (Map.Entry<CheckOutButton, View> checkOutButtonViewEntry : buttons.entrySet()) {
            if (checkOutButtonViewEntry.getKey().equals(button)) {
                checkOutButtonViewEntry.getValue().setVisibility(View.VISIBLE);
            } else {
                checkOutButtonViewEntry.getValue().setVisibility(GONE);
            }
        }
    }

    @Override
    public void onClick(final View view) {
        // Matches by view id; the slider has no case here because it reports through
        // onSlideCompleted instead.
        int id = view.getId();
        if (id == R.id.btn_google_pay) {
            this.callback.onButtonClicked(CheckOutButton.GOOGLE_PAY);
        } else if (id == R.id.btn_paypal_buy) {
            this.callback.onButtonClicked(CheckOutButton.PAY_PAL_BUY);
        } else if (id == R.id.btn_paypal_proceed) {
            this.callback.onButtonClicked(CheckOutButton.PAY_PAL_PROCEED);
        } else if (id == R.id.btn_quickbuy) {
            this.callback.onButtonClicked(CheckOutButton.QUICK_BUY);
        }
    }

    @Override
    public void onSlideCompleted() {
        // The listener is notified first, then the slider shows loading until resetSlider or
        // setLoading(false) clears it.
        this.callback.onButtonClicked(CheckOutButton.SWIPE);
        ((EosUiSlider) buttons.get(CheckOutButton.SWIPE)).setLoading(true);
    }

    /**
     * Reverse slides are ignored.
     */
    @Override
    public void onReverseSlideCompleted() {
    }

    public void setCallback(final CheckOutListener callback) {
        this.callback = callback;
    }

    @Override
    public void setEnabled(final boolean enabled) {
        super.setEnabled(enabled);
        // Passes the enabled state on to every mapped control, slider included.
        for (final Map.Entry<CheckOutButton, View> button : buttons.entrySet()) {
            button.getValue().setEnabled(enabled);
        }
    }

    /**
     * Only the slider and the quick-buy button have a loading state; the other controls are left
     * unchanged.
     */
    public void setLoading(boolean loading) {
        if (slider != null) {
            slider.setLoading(loading);
        }
        if (quickBuyButton != null) {
            quickBuyButton.setLoading(loading);
        }
    }

    /**
     * Receives the control that was pressed or slid.
     */
    public interface CheckOutListener {
        void onButtonClicked(final CheckOutButton button);
    }

    public enum CheckOutButton {
        GOOGLE_PAY,
        PAY_PAL_BUY,
        PAY_PAL_PROCEED,
        SWIPE,
        QUICK_BUY
    }
}
