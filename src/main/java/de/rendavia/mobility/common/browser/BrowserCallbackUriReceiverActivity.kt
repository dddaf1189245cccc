/*
 * Forwards the URI it was opened with to BrowserRedirectActivity, then finishes at once, so this
 * activity never stays in the task.
 */
package de.rendavia.mobility.common.browser

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/**
 * Launch / pass intent to browser task and remove activity from task
 */
class BrowserCallbackUriReceiverActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // CLEAR_TOP with SINGLE_TOP hands the data to a BrowserRedirectActivity already in this
        // task through onNewIntent, instead of stacking a new instance.
        val redirectIntent = Intent(this, BrowserRedirectActivity::class.java)
            .setData(intent?.data)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(redirectIntent)
        finish()
    }
}
