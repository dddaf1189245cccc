/*
 * Coroutine body that registers a lifecycle coroutine scope as an observer of its own lifecycle.
 * invoke builds a fresh instance through create, which carries the scope and stores the coroutine
 * scope argument as receiver, then runs invokeSuspend on it at once. The body never suspends and
 * returns Unit.
 */
package talnolor;

@DebugMetadata(
   c = "androidx.lifecycle.LifecycleCoroutineScopeImpl$register$1",
   f = "Lifecycle.kt",
   l = {},
   m = "invokeSuspend"
)
public final class LifecycleRegisterContinuation extends SuspendLambda implements TwoArgFunction {
   public Object receiver;
   public final LifecycleCoroutineScopeImpl scope;

   public LifecycleRegisterContinuation(LifecycleCoroutineScopeImpl scope, Continuation2<? super LifecycleRegisterContinuation> completion) {
      super(2, (Continuation2) completion);
      this.scope = scope;
   }

   @Override
   public final Continuation2<Unit> create(Object value, Continuation2<?> completion) {
      // A new instance per launch keeps each run's receiver separate from this one.
      LifecycleRegisterContinuation continuation = new LifecycleRegisterContinuation(this.scope, (Continuation2) completion);
      continuation.receiver = value;
      return (Continuation2<Unit>) (Continuation2) continuation;
   }

   @Override
   public final Object invoke(Object arg, Object completion) {
      return ((LifecycleRegisterContinuation) (Object) this.create((CoroutineScope) arg, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed result is rethrown before any work is done.
      ResultKt.throwOnFailure(result);
      CoroutineScope coroutineScope = (CoroutineScope)this.receiver;
      LifecycleCoroutineScopeImpl scope = this.scope;
      Lifecycle lifecycle = scope.lifecycle;
      // Enum compareTo follows declaration order, so only states declared before INITIALIZED
      // cancel the job in the coroutine's context instead of adding the observer.
      if (lifecycle.getCurrentState().compareTo(Lifecycle.LifecycleState.INITIALIZED) >= 0) {
         lifecycle.addObserver(scope);
      } else {
         JobCancellation.cancel(coroutineScope.getCoroutineContext(), null);
      }

      return Unit.INSTANCE;
   }
}
