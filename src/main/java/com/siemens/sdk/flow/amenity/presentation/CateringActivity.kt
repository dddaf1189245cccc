package com.siemens.sdk.flow.amenity.presentation

import android.os.Bundle
import android.view.MenuItem
import com.siemens.sdk.flow.R
import talnolor.ComposeBaseActivity

/**
 * Shows the catering of the trip that the intent names ("trip_ref", "trip_label"): its layout holds the screen's fragment, which reads the intent. The label that
 * the caller hands over ("feature_activity_name") is the title; the up arrow closes the screen.
 */
class CateringActivity : ComposeBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_amenity_catering)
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
