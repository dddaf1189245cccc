package talnolor

import android.content.Context

/**
 * Collection of dependencies for quick checkout flow.
 */
class QuickCheckoutContext(
    val context: Context,
    val session: MobileShopSession,
    val quickCheckoutPaymentRepository: LabeledAction,
)
