package com.siemens.sdk.flow.loyalty.presentation.standard.redeem

import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.utils.ui.FeatureHostActivity

/**
 * Shows the voucher that the intent names ("infoRef", "voucher_id", "voucher_type_id") to redeem.
 */
class LoyaltyRedeemActivity : FeatureHostActivity(R.layout.activity_loyalty_redeem)
