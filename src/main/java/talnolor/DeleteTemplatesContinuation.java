/*
 * Suspension state for the repository's template deletion. It keeps the template iterator, an
 * index and the delivered result across suspensions, and on resumption it calls deleteTemplates
 * again, passing itself as the continuation.
 */
package talnolor;

import java.util.Iterator;

@DebugMetadata(c = "de.rendavia.mticket.peer.ticket.TicketRepositoryImpl", f = "TicketRepositoryImpl.kt", l = 38, m = "deleteTemplates")
public final class DeleteTemplatesContinuation extends ContinuationImpl {
    public Iterator templateIterator;
    public int index;
    public Object result;
    public int state;
    public final TicketRepositoryImpl repository;

    public DeleteTemplatesContinuation(TicketRepositoryImpl repo, ContinuationImpl cont) {
        super(cont);
        repository = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // sign bit marks the call as a resumption
        state |= 0x80000000;
        return repository.deleteTemplates(null, this);
    }
}
