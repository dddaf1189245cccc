/*
 * Provides two untyped one-argument functions: one casts to SemanticsScope and returns Unit, the
 * other tests for a finished RSS update.
 */
package talnolor

import de.talnolor.data.rss.RssUpdateState

class FunctionWrapper : Function1<Any?, Any?> {

    override fun invoke(updateState: Any?): Any {
        // A null argument or one that is not a SemanticsScope makes this cast throw.
        updateState as SemanticsScope
        return Unit
    }

    class FinishedStatePredicate : Function1<Any?, Any?> {
        override fun invoke(updateState: Any?): Any {
            // A null state gives false.
            return (updateState as RssUpdateState?) is RssUpdateState.Finished
        }
    }
}
