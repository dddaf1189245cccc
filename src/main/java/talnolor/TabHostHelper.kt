package talnolor

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.tabs.TabLayout
import de.talnolor.android.R

/**
 * A tab host for a fragment: the tab bar with id "tabs" above a frame, in which the fragment of the
 * selected tab is shown through the owner's child fragment manager.
 */
open class TabHostHelper(val owner: Fragment) {

    /** The owner of the view the tabs are set up in. */
    var lifecycleOwner: LifecycleOwner? = null

    private var tabs: List<TabHostTab> = emptyList()
    private var tabLayout: TabLayout? = null
    private var selectionListener: TabLayout.OnTabSelectedListener? = null

    /** Where the selected tab is kept, or null when the selection is not restored. */
    private var storeKey: String? = null

    /** The key of the selected tab; null before the tabs are set up. */
    val selectedKey: String?
        get() = tabLayout?.let { tabs.getOrNull(it.selectedTabPosition)?.key }

    /**
     * Fills the tab bar found in [parent] with [tabs] and shows the selected tab's fragment in the
     * frame [frameId]. With [restoreSelection] the selection is stored per set of tab keys and the
     * stored tab is selected again; otherwise the first tab is selected.
     */
    fun setupTabs(parent: View, frameId: Int, tabs: List<TabHostTab>, restoreSelection: Boolean) {
        this.tabs = tabs
        val tabLayout = parent.findViewById<TabLayout>(R.id.tabs) ?: return
        selectionListener?.let { this.tabLayout?.removeOnTabSelectedListener(it) }
        this.tabLayout = tabLayout
        storeKey = if (restoreSelection) "tab|" + tabs.joinToString("|") { it.key } else null
        tabLayout.removeAllTabs()
        for (tab in tabs) {
            val item = tabLayout.newTab().setText(tab.labelResId)
            if (tab.iconResId != 0) {
                item.setIcon(tab.iconResId)
            }
            tabLayout.addTab(item, false)
        }
        val listener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                showTab(frameId, tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        }
        tabLayout.addOnTabSelectedListener(listener)
        selectionListener = listener
        val stored = storeKey?.let { Preferences.getMap("tabhost").get(it) }
        val index = tabs.indexOfFirst { it.key == stored }.coerceAtLeast(0)
        tabLayout.getTabAt(index)?.select()
    }

    /**
     * Calls [callback] with the selected tab's key at once and after each change of the selection,
     * until [lifecycleOwner] is destroyed. Nothing is called before the tabs are set up.
     */
    fun observeSelection(lifecycleOwner: LifecycleOwner, callback: (String?) -> kotlin.Unit) {
        val tabLayout = tabLayout ?: return
        val listener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                callback(tabs.getOrNull(tab.position)?.key)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        }
        tabLayout.addOnTabSelectedListener(listener)
        callback(selectedKey)
        lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    tabLayout.removeOnTabSelectedListener(listener)
                    source.lifecycle.removeObserver(this)
                }
            }
        })
    }

    private fun showTab(frameId: Int, position: Int) {
        val tab = tabs.getOrNull(position) ?: return
        storeKey?.let { Preferences.getMap("tabhost").put(it, tab.key) }
        owner.childFragmentManager.beginTransaction()
            .replace(frameId, tab.value)
            .commit()
    }
}
