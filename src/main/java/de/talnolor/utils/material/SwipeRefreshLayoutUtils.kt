package de.talnolor.utils.material

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.talnolor.android.R

/**
 * Styling of the app's pull-to-refresh layouts.
 */
object SwipeRefreshLayoutUtils {
    /** Gives the refresh indicator the app's primary colour. */
    @JvmStatic
    fun setSwipeRefreshColors(swipeRefreshLayout: SwipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeResources(R.color.haf_primary)
    }
}
