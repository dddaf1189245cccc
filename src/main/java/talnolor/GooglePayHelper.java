/*
 * Lazily created singleton that builds Google Pay API JSON. initPayButton configures a PayButton
 * for three card networks. loadPaymentData assembles a full request and launches it through
 * AutoResolveHelper, and checkAvailability reports whether the backend and Play services allow
 * payment. Both request paths share buildCardPaymentMethod, whose auth methods depend on the
 * current backend. loadPaymentData uses the paymentsClient field, so that field must be assigned
 * before it is called.
 */
package talnolor;

import android.content.Context;
import android.view.View;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.button.ButtonOptions;
import com.google.android.gms.wallet.button.PayButton;
import com.google.gson.JsonElement;

import java.math.BigDecimal;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GooglePayHelper implements LoginStateListener {
    public static GooglePayHelper instance;
    public PaymentsClient paymentsClient;
    public JsonElement cachedConfig;
    public boolean ready;

    /**
     * The instance is created on the first call and returned unchanged on later calls.
     */
    public static GooglePayHelper getInstance() {
        if (instance == null) {
            instance = new GooglePayHelper();
        }
        return instance;
    }

    @Override
    public final void onLoginStateChanged(boolean loggedIn, boolean changed) {
        // Any login change drops cachedConfig, whatever the two flags hold.
        this.cachedConfig = null;
    }

    /**
     * Code 0 results only when the backend has Google Pay and the status from
     * GoogleApiAvailability.d.b is 0; any nonzero status gives the same code 3 as a backend
     * without Google Pay.
     */
    public static PaymentUnavailableMessage checkAvailability(Context context) {
        if (!AppConfig.getCurrentBackend().hasGooglePay()) {
            return new PaymentUnavailableMessage(3);
        }

        int availability = GoogleApiAvailability.d.b(GoogleApiAvailabilityLight.a, context);
        return availability == 0 ?
                new PaymentUnavailableMessage(0) :
                new PaymentUnavailableMessage(3);
    }

    public static void initPayButton(View view) {
        // Views that are not PayButton instances are left untouched.
        if (view instanceof PayButton) {
            PayButton payButton = (PayButton) view;
            ButtonOptions.Builder builder = ButtonOptions.newBuilder();
            JSONArray paymentMethods;
            try {
                paymentMethods = new JSONArray()
                        .put(buildCardPaymentMethod(new JSONArray()
                                .put("MASTERCARD")
                                .put("VISA")
                                .put("AMEX")));
            } catch (JSONException e) {
                // If the JSON cannot be built, the button is initialised with an empty method
                // array.
                paymentMethods = new JSONArray();
            }
            builder.setAllowedPaymentMethods(paymentMethods.toString());
            payButton.initialize(builder.build());
        }
    }

    /**
     * The request uses API version 2.0 with one gateway-tokenised card method, the transaction and
     * merchant info, and a required e-mail address.
     */
    public final void loadPaymentData(androidx.fragment.app.FragmentActivity fragment, GooglePayParams params, BigDecimal amount) {
        JSONObject paymentDataRequestJson;
        try {
            paymentDataRequestJson = new JSONObject()
                    .put("apiVersion", 2)
                    .put("apiVersionMinor", 0);
            paymentDataRequestJson.put("allowedPaymentMethods", new JSONArray()
                    .put(buildGatewayPaymentMethod(params)));
            paymentDataRequestJson.put("transactionInfo", buildTransactionInfo(params, amount));
            paymentDataRequestJson.put("merchantInfo", new JSONObject()
                    .put("merchantId", params.getMerchantId())
                    .put("merchantName", params.getMerchantName()));
            paymentDataRequestJson.put("emailRequired", true);
        } catch (JSONException e) {
            // If any put fails, an empty JSON object is sent in its place, so the request carries
            // none of the fields above.
            paymentDataRequestJson = new JSONObject();
        }
        PaymentDataRequest paymentDataRequest = PaymentDataRequest.fromJson(paymentDataRequestJson.toString());
        Task<PaymentData> loadPaymentDataTask = paymentsClient.loadPaymentData(paymentDataRequest);
        // The outcome returns to the activity tagged with request code 29, so the result handler
        // must check that same number.
        AutoResolveHelper.resolveTask(loadPaymentDataTask, fragment, 29);
    }

    /**
     * The amount is formatted by PriceFormatter, the price is marked FINAL with immediate
     * purchase, the currency comes from params, and the country is fixed to DE.
     */
    public static JSONObject buildTransactionInfo(GooglePayParams params, BigDecimal amount) throws JSONException {
        return new JSONObject()
                .put("totalPrice", PriceFormatter.format(amount))
                .put("totalPriceStatus", "FINAL")
                .put("currencyCode", params.getCurrencyCode())
                .put("checkoutOption", "COMPLETE_IMMEDIATE_PURCHASE")
                .put("countryCode", "DE");
    }

    public static JSONObject buildGatewayPaymentMethod(GooglePayParams params) throws JSONException {
        JSONArray paymentNetworks = new JSONArray();
        // A null network list leaves the array empty instead of throwing.
        if (params.getAllowedCardNetworks() != null) {
            for (String network : params.getAllowedCardNetworks()) {
                // Locale.ROOT keeps case mapping independent of the device language, so "visa"
                // always becomes "VISA".
                paymentNetworks.put(network.toUpperCase(Locale.ROOT));
            }
        }
        JSONObject cardPaymentMethod = buildCardPaymentMethod(paymentNetworks);
        cardPaymentMethod.put("tokenizationSpecification", new JSONObject()
                .put("type", "PAYMENT_GATEWAY")
                .put("parameters", new JSONObject()
                        .put("gateway", params.getGateway())
                        .put("gatewayMerchantId", params.getGatewayMerchantId())));
        return cardPaymentMethod;
    }

    public static JSONObject buildCardPaymentMethod(JSONArray networks) throws JSONException {
        JSONObject paymentMethod = new JSONObject();
        paymentMethod.put("type", "CARD");
        JSONObject parameters = new JSONObject();

        JSONArray authMethods = new JSONArray();
        authMethods.put("CRYPTOGRAM_3DS");
        // CRYPTOGRAM_3DS is always allowed, and PAN_ONLY is added unless the backend is
        // cryptogram-only.
        if (!AppConfig.getCurrentBackend().isGooglePayCryptogramOnly()) {
            authMethods.put("PAN_ONLY");
        }

        parameters.put("allowedAuthMethods", authMethods)
                .put("allowedCardNetworks", networks)
                .put("billingAddressRequired", true);
        paymentMethod.put("parameters", parameters);
        return paymentMethod;
    }
}
