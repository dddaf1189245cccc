/*
 * Hosts the voucher details screen: it picks a theme from a boolean resource, inflates the layout,
 * and sets up the action bar so that its home button closes the activity.
 */
package com.siemens.sdk.flow.loyalty.presentation.standard.vouchers.details

import android.os.Bundle
import android.view.MenuItem
import com.siemens.sdk.flow.R
import talnolor.ComposeBaseActivity

class LoyaltyVoucherDetailsActivity : ComposeBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is switched before super.onCreate and setContentView so that the views are
        // inflated with it.
        if (resources.getBoolean(R.bool.setting_trm_next_gen)) {
            setTheme(R.style.AppTheme_ActionBar_NextGen)
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_loyalty_voucher_details)

        supportActionBar?.let { actionBarCompat ->
            actionBarCompat.setDisplayHomeAsUpEnabled(true)
            actionBarCompat.setDisplayShowTitleEnabled(false)
            actionBarCompat.setHomeAsUpIndicator(R.drawable.ic_icon_white_back)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button goes back by finishing the activity; the superclass is still called and
        // its result is returned.
        if (item.itemId == android.R.id.home) {
            finish()
        }

        return super.onOptionsItemSelected(item)
    }
}
