package com.siemens.sdk.flow.utils.ui

import android.os.Bundle
import android.view.MenuItem
import androidx.annotation.LayoutRes
import talnolor.ComposeBaseActivity

/**
 * A screen of the SDK whose layout holds its fragment, which reads the intent. The label that the caller hands over
 * ("feature_activity_name") is the title; the up arrow closes the screen.
 */
abstract class FeatureHostActivity(@LayoutRes private val layout: Int) : ComposeBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layout)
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
