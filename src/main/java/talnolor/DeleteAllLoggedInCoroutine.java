/*
 * A coroutine lambda that gets the ticket meta repository from the held wrapper, calls
 * deleteAllLoggedIn on it, and returns Unit. create makes a copy with the same wrapper bound to a
 * new continuation. invoke builds such a copy and runs its body immediately, which never suspends.
 */
package talnolor;

@DebugMetadata(c = "de.rendavia.mticket.peer.ticket.TicketMetaRepositoryWrapperImpl$deleteAllLoggedIn$1",
        f = "TicketMetaRepositoryWrapperImpl.kt",
        l = {},
        m = "invokeSuspend")
public final class DeleteAllLoggedInCoroutine extends SuspendLambda implements TwoArgFunction {
   public final TicketMetaRepositoryWrapper repository;

   public DeleteAllLoggedInCoroutine(TicketMetaRepositoryWrapper repository, Continuation2<? super DeleteAllLoggedInCoroutine> completion) {
      super(2, (Continuation2) completion);
      this.repository = repository;
   }

   @Override
   public final Continuation2<Unit> create(Object value, Continuation2<?> completion) {
      // Each start gets its own instance, so the wrapper is shared but the continuation is not.
      return (Continuation2<Unit>) (Continuation2) new DeleteAllLoggedInCoroutine(this.repository, (Continuation2) completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      return ((DeleteAllLoggedInCoroutine) (Object) this.create((CoroutineScope) p1, (Continuation2) p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed resume result is rethrown before any deletion happens.
      ResultKt.throwOnFailure($result);
      ((TicketMetaRepositoryImpl) this.repository.getTicketMetaRepository()).deleteAllLoggedIn();
      return Unit.INSTANCE;
   }
}
