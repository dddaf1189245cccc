package de.talnolor.ticketing;

import android.app.Activity;
import android.content.Context;

import kotlin.Result;
import kotlin.coroutines.Continuation;

/**
 * The payment service is used to pay for tickets.
 */
public interface PaymentService {
    /**
     * Called once with a context before the service is asked about availability or payment.
     */
    void onCreate(Context context);

    /**
     * Key that identifies this payment service among others.
     */
    String getPaymentServiceKey();

    /**
     * Called to test if the payment service is available.
     * @return true if the payment service is available
     */
    Object testPaymentAvailable(String foo, Continuation<? super Boolean> continuation);

    /**
     * Called to pay for a ticket.
     */
    Object pay_BWLJW6A(Activity activity, String tariffConfig, String ticketReference, Continuation<? super Result<String>> continuation);
}
