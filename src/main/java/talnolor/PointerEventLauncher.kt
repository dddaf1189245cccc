/*
 * Consumes each pointer change it gets, then launches a PointerOffsetJob in the host's scope with
 * the offset's a value.
 */
package talnolor

import kotlinx.coroutines.launch

class PointerEventLauncher (private val host: ReorderState) : Function2<HitTestEntry, jmc, Unit> {

    override fun invoke(change: HitTestEntry, offset: jmc) {
        change.consume()
        host.scope.launch(block = PointerOffsetJob(host, offset.a, null))
    }
}
