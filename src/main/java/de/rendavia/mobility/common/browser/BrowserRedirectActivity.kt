/*
 * Launches a stored browser intent once and turns the later return into an activity result.
 * onCreate reads the intent to open from the "startIntent" extra, and the first onResume starts
 * it. The next onResume finishes with the current intent, using RESULT_OK if that intent carries
 * data and RESULT_CANCELED otherwise. onNewIntent swaps in the callback intent, so that resume
 * sees its URI.
 */
package de.rendavia.mobility.common.browser

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.content.IntentCompat

/**
 * Launch / pass intent to browser task and remove activity from task
 */
class BrowserRedirectActivity : Activity() {

    private var startIntent: Intent? = null
    /**
     * Saved in onSaveInstanceState, so a recreated instance does not open the browser a second
     * time.
     */
    private var didStartIntent = false

    @Suppress("RestrictedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        didStartIntent = savedInstanceState?.getBoolean(START_DONE_KEY, false) == true
        startIntent = intent?.let {
            IntentCompat.getParcelableExtra(it, START_INTENT_KEY, Intent::class.java)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Without this, onResume would still read the original launch intent and miss the callback
        // URI.
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        if (!didStartIntent) {
            val startIntent = this.startIntent
            if (startIntent != null) {
                startActivity(startIntent)
                didStartIntent = true
            } else {
                // Reached when the launch intent had no "startIntent" extra, so nothing is opened.
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        } else {
            // The intent built by CustomTabIntentContract has no data, so returning without a
            // callback leaves that intent in place and yields RESULT_CANCELED.
            val result = if (intent?.data != null) Activity.RESULT_OK else Activity.RESULT_CANCELED
            setResult(result, intent)
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(START_DONE_KEY, didStartIntent)
    }

    companion object {
        private const val START_INTENT_KEY = "startIntent"
        private const val START_DONE_KEY = "didStartIntent"
    }
}
