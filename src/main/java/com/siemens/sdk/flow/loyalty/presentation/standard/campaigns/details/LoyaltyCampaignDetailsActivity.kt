package com.siemens.sdk.flow.loyalty.presentation.standard.campaigns.details

import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.utils.ui.FeatureHostActivity

/**
 * Shows the loyalty campaign that the intent carries ("loyaltyData", JSON).
 */
class LoyaltyCampaignDetailsActivity : FeatureHostActivity(R.layout.activity_loyalty_campaign_details)
