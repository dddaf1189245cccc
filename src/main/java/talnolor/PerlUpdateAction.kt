/*
 * Function object that applies progress in its fixed mode, through PerlUpdater, to each
 * PerlViewNode it receives.
 */
package talnolor

import de.talnolor.ui.view.perl.PerlViewNode
import kotlin.Unit
import de.talnolor.utils.PerlUpdater

class PerlUpdateAction(
    updater: PerlUpdater,
    private val mode: Int
) : (PerlViewNode) -> Unit {

    // 实现 'invoke'
    override fun invoke(perlNode: PerlViewNode) {
        PerlUpdater.applyProgress(perlNode, mode)
    }
}
