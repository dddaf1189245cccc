/*
 * Dialog listener that, for whichever button is clicked, navigates the host to a new
 * DashboardScreen.
 */
package talnolor

import android.content.DialogInterface

class NavigateOnClickListener(val host: FlyoutClickListener) : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface?, which: Int) {
    this.host.viewNavigation.navigate(DashboardScreen(), 7)
  }
}
