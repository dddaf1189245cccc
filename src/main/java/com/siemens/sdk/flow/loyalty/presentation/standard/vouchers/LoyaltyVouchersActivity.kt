package com.siemens.sdk.flow.loyalty.presentation.standard.vouchers

import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.utils.ui.FeatureHostActivity

/**
 * Shows the user's loyalty vouchers.
 */
class LoyaltyVouchersActivity : FeatureHostActivity(R.layout.activity_loyalty_vouchers)
