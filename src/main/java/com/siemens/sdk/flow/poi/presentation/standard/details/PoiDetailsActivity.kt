package com.siemens.sdk.flow.poi.presentation.standard.details

import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.utils.ui.FeatureHostActivity

/**
 * Shows the point of interest that the intent names ("poi", or its id "poiId").
 */
class PoiDetailsActivity : FeatureHostActivity(R.layout.activity_poi_details)
