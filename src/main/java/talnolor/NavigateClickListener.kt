/*
 * Dialog click handler that, whichever button is pressed, navigates the parent's fragment's view
 * navigation to a new DashboardScreen.
 */
package talnolor

import android.content.DialogInterface

internal class NavigateClickListener(
    private val parent: LocationInfoFragment.ViaButtonClickListener
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        ViaRequestNavigator.getViewNavigation(parent.fragment)
            .navigate(DashboardScreen(), 7)
    }
}
