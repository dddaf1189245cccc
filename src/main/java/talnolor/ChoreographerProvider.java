/*
 * A coroutine lambda taking a scope and a continuation that returns the Choreographer of the
 * thread running it. invoke builds a fresh instance bound to the continuation and runs its body at
 * once, and the body never suspends.
 */
package talnolor;

import android.view.Choreographer;

@DebugMetadata(c = "androidx.compose.ui.platform.AndroidUiDispatcher$Companion$Main$2$dispatcher$1",
        f = "AndroidUiDispatcher.android.kt",
        l = {},
        m = "invokeSuspend")
public final class ChoreographerProvider extends SuspendLambda implements TwoArgFunction {
   @Override
   public final Continuation2<Unit> create(Object value, Continuation2<?> completion) {
      return (Continuation2<Unit>) (Continuation2) new ChoreographerProvider(2, completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      return ((ChoreographerProvider) (Object) this.create((CoroutineScope) p1, (Continuation2) p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed resume result is rethrown here before any lookup.
      ResultKt.throwOnFailure($result);
      // getInstance is per thread, so the result depends on the calling thread; a thread without a
      // Looper makes it throw.
      return Choreographer.getInstance();
   }

   // Not meant to be called; always throws.
   public ChoreographerProvider() {
      super(0);
      throw null;
   }

   public ChoreographerProvider(int arity, Continuation2 completion) {
      super(arity, completion);
   }
}
