/*
 * Hosts the chat screen. On first creation it fills its layout with the chat fragment and hands it
 * the launching intent's extras as arguments. It also makes the action bar's home button act as a
 * back action.
 */
package com.siemens.sdk.flow.trm.chat

import android.os.Bundle
import android.view.MenuItem

import com.siemens.sdk.flow.R

import talnolor.ComposeBaseActivity

class TrmChatActivity : ComposeBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat)
        // The chat screen's fragment reads the chat it shows ("chat_id") from its arguments.
        if (savedInstanceState == null) {
            // The fragment is added only on first creation; after recreation the fragment manager
            // restores it itself, and adding it again would stack a second copy.
            supportFragmentManager.beginTransaction()
                .add(R.id.trm_chat_layout, TrmChatFragment::class.java, intent.extras)
                .commit()
        }

        val toolbar = supportActionBar
        if (toolbar != null) {
            toolbar.setDisplayHomeAsUpEnabled(true)
            toolbar.show()
            toolbar.setHomeAsUpIndicator(R.drawable.ic_icon_white_back)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }
}
