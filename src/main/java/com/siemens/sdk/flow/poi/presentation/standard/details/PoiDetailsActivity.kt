package com.siemens.sdk.flow.poi.presentation.standard.details

import android.os.Bundle
import android.view.MenuItem
import com.siemens.sdk.flow.R
import talnolor.ComposeBaseActivity

/**
 * Shows the point of interest that the intent names ("poi", or its id "poiId"): its layout holds the screen's fragment, which reads the intent. The label that
 * the caller hands over ("feature_activity_name") is the title; the up arrow closes the screen.
 */
class PoiDetailsActivity : ComposeBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_poi_details)
        intent.getStringExtra("feature_activity_name")?.let { title = it }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
