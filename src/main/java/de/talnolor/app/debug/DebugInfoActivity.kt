/*
 * Debug screen that shows five titled tabs over a ViewPager2 whose pages come from
 * DebugInfoPagerAdapter. onCreate sets the layout first, because the lazily found views can only
 * be resolved after setContentView. It then adds the tabs, sets the adapter and links tabs to
 * pages through TabLayoutMediator. Window insets are applied last.
 */
package de.talnolor.app.debug

import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import de.talnolor.android.R
import de.talnolor.utils.applyWindowInsets
import talnolor.ComposeBaseActivity
import talnolor.DebugInfoPagerAdapter
import talnolor.DebugInfoTabConfigurator

class DebugInfoActivity : ComposeBaseActivity() {

    private val tabLayout by lazy { findViewById<TabLayout>(R.id.debug_info_tab_layout) }
    private val viewPager by lazy { findViewById<ViewPager2>(R.id.debug_info_view_pager) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.haf_activity_debuginfo)

        /* tabs */
        tabLayout?.run {
            newTab().setText(R.string.haf_debuginfo_logging).also(::addTab)
            newTab().setText(R.string.haf_debuginfo_runtime).also(::addTab)
            newTab().setText(R.string.haf_debuginfo_build_info).also(::addTab)
            newTab().setText(R.string.haf_debuginfo_lib_versions).also(::addTab)

            newTab().setText(R.string.haf_debuginfo_tracking).also(::addTab)
            tabGravity = TabLayout.GRAVITY_FILL
            viewPager?.run {
                adapter = DebugInfoPagerAdapter(this@DebugInfoActivity)
            }
        }

        // attach needs the pager adapter set above, or it throws. The third argument, true, keeps
        // the tabs updated when the adapter's data changes.
        TabLayoutMediator(tabLayout, viewPager, true, DebugInfoTabConfigurator()).attach()

        applyWindowInsets(findViewById<View>(android.R.id.content), tabLayout)
    }
}
