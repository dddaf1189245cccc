/*
 * Activity that shows one request log entry across tabbed pages and lets the user share it. When
 * the intent carries a logEntryTimestamp extra, the view model loads that entry in a coroutine
 * tied to the activity lifecycle. Meanwhile the pager and tabs are set up at once from
 * MainPagerAdapter and LogTabConfigurator. The two share menu items differ only in the compact
 * flag passed to the view model.
 */
package de.talnolor.app.debug

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import de.talnolor.android.R
import de.talnolor.utils.applyWindowInsets
import de.talnolor.utils.overrideActivityTransitionToNoAnimation
import talnolor.ComposeBaseActivity
import talnolor.LogTabConfigurator
import talnolor.MainPagerAdapter
import talnolor.RequestLogViewModel
import kotlinx.coroutines.launch

class LogDetailsActivity : ComposeBaseActivity() {
    /**
     * Scoped to this activity by viewModels, so the loaded entry survives configuration changes
     * such as rotation.
     */
    private val viewModel by viewModels<RequestLogViewModel>()
    private val tabLayout by lazy { findViewById<TabLayout>(R.id.log_details_tab_layout) }
    private val viewPager by lazy { findViewById<ViewPager2>(R.id.log_details_view_pager) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.haf_activity_log_details)
        if (intent.hasExtra("logEntryTimestamp")) {
            // If the extra is present but its string value is null, the load still runs, with an
            // empty timestamp.
            val timestamp = intent.getStringExtra("logEntryTimestamp") ?: ""
            lifecycleScope.launch { viewModel.loadLogEntry(timestamp) }
        }
        viewPager.adapter = MainPagerAdapter(this)
        TabLayoutMediator(tabLayout, viewPager, true, LogTabConfigurator()).attach()
        applyWindowInsets(findViewById<View>(android.R.id.content), tabLayout)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        MenuInflater(this).inflate(R.menu.haf_logs_details, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The when returns the share call's Boolean as the handled result for this item, with
            // false for the full format and true for the compact one.
            R.id.menu_share -> viewModel.share(this, false)
            R.id.menu_logs_share_compact -> viewModel.share(this, true)
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        overrideActivityTransitionToNoAnimation(false)
    }

    override fun onResume() {
        super.onResume()
        overrideActivityTransitionToNoAnimation(true)
    }
}
