package talnolor

import kotlin.jvm.internal.Intrinsics

class UnsupportedPaymentMethodDetails : PaymentMethodDetailsProvider {
    override fun paymentMethodDetails(): PaymentMethodContent {
        // no payment method details are available, so this always fails
        Intrinsics.checkNotNullParameter(null, "paymentMethodDetails")
        Intrinsics.checkNotNullParameter("Payment Method", "text")
        throw IllegalBranchException()
    }
}
