package com.siemens.sdk.flow.trm

import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.utils.ui.FeatureHostActivity

/**
 * Shows the content item (infotainment) that the intent carries ("infotainmentData", JSON).
 */
class CampaignDetailActivity : FeatureHostActivity(R.layout.activity_campaign_detail)
