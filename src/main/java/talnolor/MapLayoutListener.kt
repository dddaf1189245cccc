package talnolor

import android.view.View

/**
 * Keeps the expanding map clear of the request part above it: each layout of that part sets its
 * height as the map's top margin.
 */
class MapLayoutListener(private val mapHolder: MapHolder) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        mapHolder.mapViewModel.setTopMargin(bottom - top)
    }
}
