package talnolor

import android.view.View

/**
 * Opens the station table options (direction, products and the other options of the request) on
 * the station table request's navigation.
 */
class OptionsClickListener(private val fragment: StationTableRequestFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        ViaRequestNavigator.of(fragment).showScreen(StbOptionsFragment(), 7)
    }
}
