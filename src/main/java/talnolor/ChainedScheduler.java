/*
 * Scheduler that forwards state, activity, timeout, resume and subscription to its parent, or to
 * the root scheduler when no parent was given. It keeps its own handler, which merges the
 * constructor callback with the parent's handler, or with the root's handler when the parent has
 * none. It also records its creation time. Cancelling marks this scheduler cancelled and, only
 * when cancelParent is set, cancels the parent too.
 */
package talnolor;

public final class ChainedScheduler extends Scheduler {
   public final boolean cancelParent;
   public final Scheduler parent;
   public Function1 handler;
   public final long startTime;

   public ChainedScheduler(Scheduler parent, Function1 callback, boolean cancelParent) {
      super(0L, SchedulerState.EMPTY);
      // The root handler is the default; it is replaced below only when a parent exists and
      // returns a non-null handler.
      Function1 parentHandler = Schedulers.root.handler;
      this.parent = parent;
      this.cancelParent = cancelParent;
      if (parent != null) {
         Function1 ownHandler = parent.getHandler();
         if (ownHandler != null) {
            parentHandler = ownHandler;
         }
      }

      this.handler = Schedulers.mergeHandlers(callback, parentHandler, false);
      this.startTime = Clock.now();
   }

   public final Scheduler getDelegate() {
      Scheduler delegate = this.parent;
      if (delegate == null) {
         delegate = Schedulers.root;
      }

      return delegate;
   }

   public void cancel() {
      this.cancelled = true;
      if (this.cancelParent) {
         Scheduler parent = this.parent;
         if (parent != null) {
            parent.cancel();
         }
      }

   }

   public SchedulerState getState() {
      return this.getDelegate().getState();
   }

   public Function1 getHandler() {
      return this.handler;
   }

   public boolean isActive() {
      return this.getDelegate().isActive();
   }

   public long getTimeout() {
      return this.getDelegate().getTimeout();
   }

   public Function1 getCallback() {
      // No separate callback is exposed, because the constructor callback exists only inside the
      // merged handler.
      return null;
   }

   public void await() {
      // Always throws, either inside the helper call or through throw null, so blocking waits
      // never return on this scheduler.
      SchedulerErrors.preventInstantiation();
      throw null;
   }

   public void awaitOrThrow() {
      SchedulerErrors.preventInstantiation();
      // Same as await: this method never completes normally.
      throw null;
   }

   public void resume() {
      this.getDelegate().resume();
   }

   public void subscribe(StateObserver observer) {
      this.getDelegate().subscribe(observer);
   }

   public Scheduler chain(Function1 callback) {
      // Merges with flag true here, where the constructor passes false. The delegate is chained
      // with a null callback, and the merged callback is applied by the wrapper.
      callback = Schedulers.mergeHandlers(callback, this.handler, true);
      return Schedulers.wrap(this.getDelegate().chain(null), callback, true);
   }
}
