package com.siemens.sdk.flow.loyalty.presentation.standard.redeem

import android.os.Bundle
import android.view.MenuItem
import com.siemens.sdk.flow.R
import talnolor.ComposeBaseActivity

/**
 * Shows the voucher that the intent names ("infoRef", "voucher_id", "voucher_type_id") to redeem: its layout holds the screen's fragment, which reads the intent. The label that
 * the caller hands over ("feature_activity_name") is the title; the up arrow closes the screen.
 */
class LoyaltyRedeemActivity : ComposeBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_loyalty_redeem)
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
