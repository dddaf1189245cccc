package com.siemens.sdk.flow.trm.chat

import android.os.Bundle
import android.view.MenuItem

import com.siemens.sdk.flow.R

import talnolor.ComposeBaseActivity

class TrmChatActivity : ComposeBaseActivity() {

    /**
     * The action bar is configured only when one is present; without one the screen still shows
     * the layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat)

        val toolbar = supportActionBar
        if (toolbar != null) {
            toolbar.q(true)
            toolbar.s()
            toolbar.x(R.drawable.ic_icon_white_back)
        }
    }

    /**
     * The toolbar home button is routed to the back dispatcher so it behaves like the system back
     * action.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.d()
            return true
        }

        return super.onOptionsItemSelected(item)
    }
}
