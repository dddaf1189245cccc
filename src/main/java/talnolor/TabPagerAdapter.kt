/*
 * Serves ViewPager2 pages from a fixed list of tab entries and uses each entry's hash code as its
 * item id. Each created fragment is attached to the helper every time it resumes.
 */
package talnolor

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import kotlinx.coroutines.launch

class TabPagerAdapter(
    private val items: List<TabEntry>,
    private val helper: TabbedViewPagerHelper,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun containsItem(itemId: Long): Boolean {
        // An id counts as present only if some current entry's hash code matches it, found by a
        // linear scan through getItemId.
        return items.indices.any { getItemId(it) == itemId }
    }

    override fun createFragment(position: Int): Fragment {
        val fragment = items[position].fragment
        // The coroutine runs in the fragment's own lifecycleScope, so it stops when the fragment
        // is destroyed, and attachFragment runs again on each resume.
        fragment.lifecycleScope.launch {
            fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                helper.attachFragment(fragment)
            }
        }
        return fragment
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        return items[position].hashCode().toLong()
    }
}
