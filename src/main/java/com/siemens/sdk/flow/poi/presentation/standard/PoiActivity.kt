/*
 * Shows the activity_poi layout and turns on the action bar's back arrow with a white back icon;
 * onOptionsItemSelected sends that arrow's tap to the back dispatcher, so it acts like the system
 * back button.
 */
package com.siemens.sdk.flow.poi.presentation.standard

import android.os.Bundle
import android.view.MenuItem
import com.siemens.sdk.flow.R
import androidx.appcompat.app.ActionBar
import talnolor.ComposeBaseActivity

class PoiActivity : ComposeBaseActivity() {
    @Override
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_poi)
        val actionBar: ActionBar? = getSupportActionBar()
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.show()
            actionBar.setHomeAsUpIndicator(R.drawable.ic_icon_white_back)
        }
    }

    @Override
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the id the up arrow reports; every other item goes to the
        // superclass for its default handling.
        return if (item.getItemId() == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
