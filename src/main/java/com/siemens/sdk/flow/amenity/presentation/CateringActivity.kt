package com.siemens.sdk.flow.amenity.presentation

import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.utils.ui.FeatureHostActivity

/**
 * Shows the catering of the trip that the intent names ("trip_ref", "trip_label").
 */
class CateringActivity : FeatureHostActivity(R.layout.activity_amenity_catering)
