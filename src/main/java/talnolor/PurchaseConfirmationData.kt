/*
 * Parcelable bundle of cart price, payment, and whether only credits are paid.
 */
package talnolor

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PurchaseConfirmationData(
    val cartPriceResponse: PaymentCart,
    val payment: Payment,
    val hasOnlyCredits: Boolean,
) : Parcelable
