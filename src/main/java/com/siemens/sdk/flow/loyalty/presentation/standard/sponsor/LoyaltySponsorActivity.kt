package com.siemens.sdk.flow.loyalty.presentation.standard.sponsor

import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.utils.ui.FeatureHostActivity

/**
 * Shows a voucher's sponsor (the intent's "sponsor" and "location").
 */
class LoyaltySponsorActivity : FeatureHostActivity(R.layout.activity_loyalty_sponsor)
