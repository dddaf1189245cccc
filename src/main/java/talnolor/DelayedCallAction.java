/*
 * Deferred action that, when invoked, passes the stored item to the handler's handle with false as
 * the flag, then returns Unit.
 */
package talnolor;

public final class DelayedCallAction implements Function0 {
   public final ItemActionHandler handler;
   public final ActionItem item;

   public DelayedCallAction(ItemActionHandler handler, ActionItem item) {
      this.handler = handler;
      this.item = item;
   }

   public Object invoke() {
      this.handler.handle(this.item, false);
      return Unit.INSTANCE;
   }
}
