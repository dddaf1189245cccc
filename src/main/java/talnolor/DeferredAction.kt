/*
 * Runnable that performs one of two deferred actions chosen by kind, casting target and payload to
 * match. Kind 0 installs a back action on an EventHost. Any other kind starts an ID lookup for a
 * link handler while a wait dialog is shown.
 */
package talnolor

import de.talnolor.android.UniversalLinkHandler
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeferredAction(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
) : Runnable {
    @OptIn(DelicateCoroutinesApi::class)
    override fun run() {
        when (kind) {
            0 -> {
                // For kind 0 the target must be an EventHost and the payload an
                // EventHost.BackAction, otherwise the casts throw.
                val hostActivity = target as EventHost
                hostActivity.backCallback.apply {
                    // The action is assigned before update(), so the callback is already updated
                    // when it is registered with the host as lifecycle owner.
                    action = payload as EventHost.BackAction
                    update()
                }.also {
                    hostActivity.requireActivity().onBackPressedDispatcher.addCallback(hostActivity, it)
                }
            }
            else -> {
                val source = target as UniversalLinkHandler

                source.showWaitDialog()
                val context = source.context
                val config = payload as String

                // The lookup runs in the background; the dialog is dismissed when the lookup ends.
                GlobalScope.launch {
                    try {
                        IdLookupTask(context, config)()
                    } finally {
                        // Because this runs in finally, the dialog is dismissed even when the
                        // lookup throws. The main dispatcher keeps the dialog call on the UI
                        // thread, and nothing happens when loadingDialog is null.
                        withContext(Dispatchers.Main) { source.loadingDialog?.dismiss() }
                    }
                }
            }
        }
    }
}
