/*
 * Dialog button handler: any press starts a ClaimTicketTask for this ticket on the IO dispatcher
 * in the service locator's scope. The task reports to the callback and the shared ticket sync
 * listeners.
 */
package talnolor

import android.content.Context
import android.content.DialogInterface

class ClaimTicketClickListener(private val context: Context, private val ticket: PromptState, private val claimTicketCallback: ClaimTicketCallback) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val applicationContext = context.applicationContext
        // Which button was pressed is ignored; the task gets the application context, not the one
        // passed in.
        CoroutineLauncher.createDeferredDefault(
            ServiceLocator.getService(context).coroutineScope(),
            AppDispatchers.io,
            null,
            ClaimTicketTask(applicationContext, ticket, claimTicketCallback, LibraryInternal.ticketSyncEventListeners, null),
            2
        )
    }
}
