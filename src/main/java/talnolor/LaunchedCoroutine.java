/*
 * Coroutine whose body is prepared at construction but runs only when startCoroutine starts it.
 * This object serves as both receiver and completion.
 */
package talnolor;

public final class LaunchedCoroutine<T> extends CoroutineBase<T> {
   public final Continuation2<Unit> block;

   public LaunchedCoroutine(CoroutineContext2 context, Function2<? super CoroutineScope2, ? super Continuation2<? super T>, ? extends Object> body) {
      super(context, true, false);
      this.block = CoroutineUtils.createCoroutineUnintercepted(this, this, body);
   }

   @Override
   public final void startCoroutine() {
      CoroutineExceptions2.startCoroutine(this.block, this);
   }
}
