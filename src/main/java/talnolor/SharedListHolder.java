package talnolor;

import java.util.List;

import de.talnolor.ticketing.PaymentService;

public final class SharedListHolder {
    /**
     * Mutable static state shared across the process with no synchronization, and null until
     * someone assigns it: the payment services that the application creates at its start.
     */
    public static List<PaymentService> paymentServices;
}
