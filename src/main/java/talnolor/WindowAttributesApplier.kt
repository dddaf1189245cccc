/*
 * Window setup step that applies flags through the window's current layout attributes.
 */
package talnolor

import android.view.Window

open class WindowAttributesApplier() : SystemBarsStyler() {

  override fun configureWindow(window: Window) {
    window.attributes.applyFlagsTo()
  }
}
