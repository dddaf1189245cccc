/*
 * Checks whether the controller can auto-start paging; if so, it launches autoStartPaging in the
 * scope without awaiting it and returns the check result, not the outcome of paging.
 */
package talnolor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AutoStartCheck(
    private val controller: PagingController,
    private val scope: CoroutineScope,
) : Function0<Boolean> {
    override operator fun invoke(): Boolean {
        val autoStartPossible = this@AutoStartCheck.controller.canAutoStart()
        if (autoStartPossible) {
            scope.launch {
                this@AutoStartCheck.controller.autoStartPaging()
            }
        }
        return autoStartPossible
    }
}
