/*
 * Binds a view to a coroutine scope delegate, exposing the view and the delegate's scope context;
 * startSession runs a cancelling session block through Scopes.runInScope that shares
 * pendingCollector and never returns normally.
 */
package talnolor

import android.view.View
import java.util.concurrent.atomic.AtomicReference

class ViewFlowCollector(
    private val view: View,
    private val lifecycle: AtomicStateHolder,
    private val delegate: CoroutineScope2
) : ViewContract,
    CoroutineScope2 by delegate
{

    // Starts empty and is shared with the session block.
    private val pendingCollector = AtomicReference<Any?>(
        null
    )

    override suspend fun startSession(
        flowCollector: SessionRequest
    ): Nothing =
        Scopes.runInScope(
            CancellingSessionBlock(SessionStarter(flowCollector, this), pendingCollector, SessionBody(this, null), null)
        )

    override fun getView(): View {
        return view
    }

    override fun scopeContext(): CoroutineContext2 {
        return delegate.scopeContext()
    }
}
