/*
 * Coroutine body that tells every registered reload listener that a ticket download succeeded,
 * passing the id from the captured Success state. create copies the state into a new instance on
 * the given continuation, and invoke builds that instance and runs invokeSuspend immediately with
 * Unit.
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

@DebugMetadata(c = "de.rendavia.mticket.services.sync.tickets.TicketDownloadStateReceiverImpl$updateState$4", f = "TicketDownloadStateReceiverImpl.kt", l = {}, m = "invokeSuspend")
public final class UpdateStateThirdStep extends ContinuationImpl2 implements Function22 {
    public final TicketSyncState state;

    public UpdateStateThirdStep(TicketSyncState ticketSyncState, Continuation6<? super UpdateStateThirdStep> continuation) {
        super(2, (Continuation6) continuation);
        this.state = ticketSyncState;
    }

    @Override
    public final Continuation6<Unit> create(Object obj, Continuation6<?> continuation) {
        return (Continuation6<Unit>) (Continuation6) new UpdateStateThirdStep(this.state, (Continuation6) continuation);
    }

    @Override // talnolor.Function22
    public final Object invoke(Object scope, Object continuation) {
        return ((UpdateStateThirdStep) (Object) create((CoroutineScope2) scope, (Continuation6) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultHelper.throwOnFailure(obj);
        for (ReloadListener listener : LibraryInternal.reloadListeners) {
            // The state is cast on each pass, so a state other than Success fails at the first
            // listener. An empty listener list skips the cast entirely.
            listener.onTicketDownloadSucceeded(((TicketSyncState.Success) this.state).ticketId);
        }
        return Unit.INSTANCE;
    }
}
