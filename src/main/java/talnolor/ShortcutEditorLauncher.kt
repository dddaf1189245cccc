/*
 * On run, asks paramsSupplier for a MapItem and, if one is returned, gives fragmentConsumer a
 * ShortcutEditorFragment that carries the item's query string as an argument; null does nothing.
 */
package talnolor

import android.os.Bundle
import androidx.fragment.app.Fragment

class ShortcutEditorLauncher(
    val paramsSupplier: () -> MapItem?,
    val fragmentConsumer: (Fragment) -> Unit
) : Runnable {
    override fun run() {
        paramsSupplier()?.run {
            fragmentConsumer(ShortcutEditorFragment().apply {
                arguments = Bundle().apply {
                    putString("de.talnolor.ui.screen.ShortcutEditorScreen.EXTRA_REQ_PARAMS", toQueryString(0))
                }
            })
        }
    }
}
