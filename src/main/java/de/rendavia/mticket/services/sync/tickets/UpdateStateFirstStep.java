/*
 * Coroutine body that tells every registered reload listener that a ticket download failed,
 * passing the ticket id held by the captured Error state. create copies the captured state into a
 * new instance bound to the given continuation. invoke builds that instance and runs invokeSuspend
 * at once, with Unit as the resume value. The state must be a TicketSyncState.Error whenever at
 * least one listener is registered, because it is cast inside the loop.
 */
package de.rendavia.mticket.services.sync.tickets;

import talnolor.ContinuationImpl2;
import talnolor.Continuation6;
import talnolor.CoroutineScope2;
import talnolor.DebugMetadata;
import talnolor.Function22;
import talnolor.LibraryInternal;
import talnolor.ReloadListener;
import talnolor.ResultHelper;
import talnolor.Unit;

@DebugMetadata(c = "de.rendavia.mticket.services.sync.tickets.TicketDownloadStateReceiverImpl$updateState$2", f = "TicketDownloadStateReceiverImpl.kt", l = {}, m = "invokeSuspend")
public final class UpdateStateFirstStep extends ContinuationImpl2 implements Function22 {
    public final TicketSyncState state;

    public UpdateStateFirstStep(TicketSyncState ticketSyncState, Continuation6<? super UpdateStateFirstStep> continuation) {
        super(2, (Continuation6) continuation);
        this.state = ticketSyncState;
    }

    @Override
    public final Continuation6<Unit> create(Object obj, Continuation6<?> continuation) {
        return (Continuation6<Unit>) (Continuation6) new UpdateStateFirstStep(this.state, (Continuation6) continuation);
    }

    @Override // talnolor.Function22
    public final Object invoke(Object scope, Object continuation) {
        return ((UpdateStateFirstStep) (Object) create((CoroutineScope2) scope, (Continuation6) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultHelper.throwOnFailure(obj);
        // Listeners come from a shared static list and are called in its iteration order; with no
        // listeners, nothing is cast or called.
        for (ReloadListener listener : LibraryInternal.reloadListeners) {
            TicketSyncState.Error error = (TicketSyncState.Error) this.state;
            String str = error.ticketId;
            int i = error.statusCode;
            listener.onTicketDownloadFailed(str);
        }
        return Unit.INSTANCE;
    }
}
