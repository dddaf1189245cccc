/*
 * Forwards view and context to the wrapped ViewContract but replaces startInputMethod, so input
 * sessions run through the launcher.
 */
package talnolor

import android.view.View
import java.util.concurrent.atomic.AtomicReference

class TextInputSessionWrapper(
    private val ViewContract: ViewContract,
    private val ListRequestItemProvider: AtomicReference<Job>,
    private val textInputSessionCoroutine: Launcher
) : ViewContract {
    override suspend fun startInputMethod(
        request: TextInputRequest
    ): Nothing {
        // Built from the launcher, the request and the wrapped contract, so the wrapped contract
        // is the one the session is started on.
        val ListRequestItemProvider1 = LaunchBlock(
            textInputSessionCoroutine,
            request,
            ViewContract,
            null
        )
        val SearchService = UnitConsumer
        // The shared AtomicReference<Job> from textInputSessionCoroutine goes to the scoped block
        // along with the LaunchBlock.
        CoroutineScopeFactory.runScoped(ReferenceScopeBlock(
            SearchService,
            ListRequestItemProvider,
            ListRequestItemProvider1,
            null
        ))
    }

    override val view: View
        get() = ViewContract.view

    override fun context() = ViewContract.context()
}
