package com.siemens.sdk.flow.loyalty.presentation.standard.vouchers

import android.os.Bundle
import android.view.MenuItem
import com.siemens.sdk.flow.R
import talnolor.ComposeBaseActivity

/**
 * Shows the user's loyalty vouchers: its layout holds the screen's fragment (LoyaltyVouchersFragment). The label that
 * the caller hands over ("feature_activity_name") is the title; the up arrow closes the screen.
 */
class LoyaltyVouchersActivity : ComposeBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_loyalty_vouchers)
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
