/*
 * Shows the chat list screen, whose content comes entirely from the activity_chat_list layout. The
 * action bar's home button goes through the back dispatcher, so it behaves like the system back
 * button.
 */
package com.siemens.sdk.flow.trm.chat

import android.os.Bundle
import android.view.MenuItem

import com.siemens.sdk.flow.R

import talnolor.ComposeBaseActivity

class TrmChatListActivity : ComposeBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_list)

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
