/*
 * Calls PerlUpdater.applyProgress on each PerlViewNode it is invoked with, passing the stored
 * mode.
 */
package talnolor

import de.talnolor.ui.view.perl.PerlViewNode
import kotlin.Unit
import de.talnolor.utils.PerlUpdater

class Updater(updater: PerlUpdater, private val mode: Int): (PerlViewNode) -> Unit {
    override fun invoke(node: PerlViewNode) {
        PerlUpdater.applyProgress(node, mode)
    }
}
