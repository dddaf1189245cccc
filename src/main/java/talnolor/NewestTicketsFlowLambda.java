/*
 * Suspend lambda that maps two lists of ticket entities to ticket metadata through the
 * repository's toMeta. invoke builds a new instance per call holding both lists and runs it at
 * once, and invokeSuspend never suspends. The first list is always used in full. The second is
 * read only when the first yields nothing, and then contributes at most one item.
 */
package talnolor;

import de.rendavia.mticket.peer.ticket.TicketMetaEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@DebugMetadata(c = "de.rendavia.mticket.peer.ticket.TicketMetaRepositoryImpl$getNewestTicketsAsFlow$1$1", f = "TicketMetaRepositoryImpl.kt", l = {}, m = "invokeSuspend")
public final class NewestTicketsFlowLambda extends SuspendLambda implements Function3 {
    public List listA;
    public List listB;
    public final TicketMetaRepositoryImpl this$0;

    public NewestTicketsFlowLambda(Continuation continuation, TicketMetaRepositoryImpl ticketMetaRepositoryImpl) {
        super(3, continuation);
        this.this$0 = ticketMetaRepositoryImpl;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        List list = (List) obj;
        List list2 = (List) obj2;
        Continuation continuation = (Continuation) obj3;
        // Each call stores the two lists on a new instance, so the receiver's own listA and listB
        // are never changed here.
        NewestTicketsFlowLambda newestTicketsFlowLambda = new NewestTicketsFlowLambda(continuation, this.this$0);
        newestTicketsFlowLambda.listA = list;
        newestTicketsFlowLambda.listB = list2;
        return newestTicketsFlowLambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value is a failure result, before either list is touched.
        ResultKt.throwOnFailure(obj);
        List list = this.listA;
        List list2 = this.listB;
        ArrayList arrayList = new ArrayList();
        TicketMetaRepositoryImpl ticketMetaRepositoryImpl = this.this$0;
        List list3 = list;
        ArrayList arrayList2 = new ArrayList(CollectionUtils2.collectionSizeHint(list3, 10));
        Iterator it = list3.iterator();
        while (it.hasNext()) {
            arrayList2.add(ticketMetaRepositoryImpl.toMeta((TicketMetaEntity) it.next()));
        }
        arrayList.addAll(arrayList2);
        // Falls back to the second source and keeps only its first ticket
        if (arrayList.size() < 1) {
            TicketMetaRepositoryImpl ticketMetaRepositoryImpl2 = this.this$0;
            List list4 = list2;
            ArrayList arrayList3 = new ArrayList(CollectionUtils2.collectionSizeHint(list4, 10));
            Iterator it2 = list4.iterator();
            while (it2.hasNext()) {
                arrayList3.add(ticketMetaRepositoryImpl2.toMeta((TicketMetaEntity) it2.next()));
            }
            arrayList.addAll(arrayList3);
            // Trace: an empty first list and a second list of three entities give a one-item view
            // holding the first mapped ticket. If both lists are empty, the result is an empty
            // list.
            if (arrayList.size() > 1) {
                return arrayList.subList(0, 1);
            }
        }
        // The result is a new ArrayList on the normal path but a subList view on the trimmed
        // fallback path. When the first list has two items, both are returned and the second list
        // is never read.
        return arrayList;
    }
}
