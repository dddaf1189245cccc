package com.siemens.sdk.flow.loyalty.presentation.standard.campaigns

import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.utils.ui.FeatureHostActivity

/**
 * Shows the user's loyalty campaigns.
 */
class LoyaltyCampaignsActivity : FeatureHostActivity(R.layout.activity_loyalty_campaigns)
