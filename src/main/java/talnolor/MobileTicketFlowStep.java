/*
 * Coroutine lambda taking a FlowCollector. Running it only touches TicketResource.INSTANCE and
 * then returns Unit. It emits nothing to the collector and never suspends. invoke builds a fresh
 * instance through create and runs it at once.
 */
package talnolor;

@DebugMetadata(c = "de.rendavia.mticket.ticket.MobileShopTicketUseCases$getTicketUseCase$1$ticketFlow$3", f = "MobileShopTicketUseCases.kt", l = {}, m = "invokeSuspend")
public final class MobileTicketFlowStep extends SuspendLambda implements TwoArgFunction {
    public MobileTicketFlowStep() {
        super(0);
        throw null;
    }

    public MobileTicketFlowStep(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // The collector argument is only cast; it goes to create and is not kept.
        return ((MobileTicketFlowStep) (Object) create((FlowCollector) first, (Continuation) second)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultHelper.throwOnFailure(result);
        // getClass only dereferences INSTANCE, which throws NullPointerException if INSTANCE is
        // null.
        TicketResource.INSTANCE.getClass();
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Each call returns a new arity-2 instance bound to the continuation; the value argument
        // is dropped.
        return (Continuation<Unit>) (Continuation) new MobileTicketFlowStep(2, continuation);
    }
}
