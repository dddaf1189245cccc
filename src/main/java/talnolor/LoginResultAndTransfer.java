/*
 * A two-purpose callback whose receiver is a PurchaseConfirmationFragment for onResult and
 * TransferParameters for apply. Each instance works only with the method that matches what it
 * holds, since the other cast fails.
 */
package talnolor;

import android.os.Bundle;

public final class LoginResultAndTransfer implements ResultCallback, DoubleTransform {
    public final Object receiver;

    public LoginResultAndTransfer(Object receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onResult(Bundle bundle, String requestKey) {
        TickeosComponent component = (PurchaseConfirmationFragment) this.receiver;
        component.getClass();
        String result = bundle.getString("LOGIN_RESULT_BUNDLE_KEY");
        // Only "LOGIN_SUCCESS" acts: it sets the fingerprint confirmation checkbox, clears the
        // confirm-purchase checkbox, and drops the controller's pending confirmation and the
        // stored CUSTOMER_CONFIRMED_PURCHASE preference. Any other result changes nothing.
        if (result.equals("LOGIN_SUCCESS")) {
            TickeosPreferences.putBoolean(component.context, CustomerLanguageKey.CHECKBOX_FINGERPRINT_CONFIRMATION, true);
            TickeosPreferences.putBoolean(component.context, CustomerLanguageKey.CHECKBOX_CONFIRM_PURCHASE, false);
            PurchaseController controller = TickeosComponentProvider.get(component.context).getPurchaseController();
            controller.pendingConfirmation = null;
            CustomerLanguageKey key = CustomerLanguageKey.CUSTOMER_CONFIRMED_PURCHASE;
            controller.preferences.remove(key);
        }
    }

    /**
     * Evaluates the transfer curve through TransferFunctions.evaluate with the receiver's
     * parameters.
     */
    @Override
    public double apply(double d) {
        float[] defaults = TransferFunctions.DEFAULT_VALUES;
        return TransferFunctions.evaluate((TransferParameters) this.receiver, d);
    }
}
