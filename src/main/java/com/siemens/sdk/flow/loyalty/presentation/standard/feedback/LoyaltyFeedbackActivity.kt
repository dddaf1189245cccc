package com.siemens.sdk.flow.loyalty.presentation.standard.feedback

import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.utils.ui.FeatureHostActivity

/**
 * Shows the feedback form of a redeemed voucher (the intent's "voucherTypeId" and "voucherId").
 */
class LoyaltyFeedbackActivity : FeatureHostActivity(R.layout.activity_loyalty_feedback)
