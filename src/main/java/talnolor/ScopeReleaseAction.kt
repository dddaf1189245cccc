/*
 * Callback that ignores its ProgressSink and releases the held scope through ScopeHolder.release.
 */
package talnolor

import kotlin.Unit

class ScopeReleaseAction(val scope: ScopeHolder) : Function1<ProgressSink, Unit> {
    override fun invoke(sink: ProgressSink) {
        ScopeHolder.release(scope)
    }
}
