/*
 * Chooses the string resource that explains why payment is unavailable. The resource is either
 * given directly or derived lazily from a numeric reason, then cached in messageResId.
 */
package talnolor;

import de.tickeos.mobile.android.R;

public final class PaymentUnavailableMessage {

    private static final int DEFAULT_REASON = 4;

    public Integer messageResId;
    public final int reason;

    public PaymentUnavailableMessage(int reason) {
        this.reason = reason;
    }

    public PaymentUnavailableMessage(Integer messageResId) {
        // Reason 4 applies only if messageResId is null; for example, passing (Integer) null
        // resolves to the app-install text.
        this.reason = DEFAULT_REASON;
        this.messageResId = messageResId;
    }

    public int resolveMessageRes() {
        if (messageResId == null) {
            // Reasons 1, 2 and 4 have their own texts, and any other reason, such as 3, gets the
            // generic feature text.
            switch (reason) {
                case 1:
                    messageResId = R.string.eos_ms_tickeos_payment_not_available_old_app;
                    break;
                case 2:
                    messageResId = R.string.eos_ms_tickeos_payment_not_available_old_android;
                    break;
                case 4:
                    messageResId = R.string.eos_ms_tickeos_payment_not_available_app_install;
                    break;
                default:
                    messageResId = R.string.eos_ms_tickeos_payment_not_available_feature;
            }
        }
        return messageResId;
    }
}
