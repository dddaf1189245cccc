package talnolor

import android.view.View
import android.widget.FrameLayout

/**
 * The shop activity's screen frame as its screens see it: the toolbar (title, back navigation,
 * options menu) and the tab bar around the fragment [container].
 */
class LayoutHandler(
    @JvmField val activity: TickeosFragmentActivity,
    @JvmField val container: FrameLayout
) {

    /** The toolbar shown, with the activity's title and the back navigation of the back stack. */
    fun reset() {
        setTitle(activity.title)
        show()
        resetNavigation()
    }

    /** Brings the back navigation in line with the back stack (a screen started by a screen). */
    fun refresh() {
        resetNavigation()
    }

    /** Rebuilds the options menu for the screen now shown. */
    fun update() {
        activity.invalidateOptionsMenu()
    }

    fun setTitle(title: CharSequence?) {
        activity.supportActionBar?.title = title
    }

    fun setTitleRes(titleRes: Int) {
        setTitle(activity.getString(titleRes))
    }

    /** Enables or disables the toolbar (its navigation and menu), e.g. while a screen loads. */
    fun setEnabled(enabled: Boolean) {
        activity.findViewById<View>(de.tickeos.mobile.android.R.id.toolbar)?.isEnabled = enabled
    }

    fun show() {
        activity.supportActionBar?.show()
    }

    fun setNavigationEnabled(enabled: Boolean) {
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(enabled)
    }

    fun resetNavigation() {
        setNavigationEnabled(activity.supportFragmentManager.backStackEntryCount > 0)
    }

    /** Shows the tab bar again (a screen may have hidden it). */
    fun showBottomNavigation() {
        activity.findViewById<View>(de.tickeos.mobile.android.R.id.tabViewStub)?.visibility = View.VISIBLE
    }
}

