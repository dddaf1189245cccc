/*
 * Continuation for the pay suspend call, with slots for a block, the resumption value and a label.
 */
package talnolor;

@DebugMetadata(
   c = "de.talnolor.ticketing.web.PaymentUtils",
   f = "PaymentUtils.kt",
   l = {34, 38},
   m = "pay"
)
public final class PaymentUtilsPayContinuation extends ContinuationImpl {
   public Function2 block;
   public Object result;
   public int label;

   public PaymentUtilsPayContinuation() {
      // Always ends in a NullPointerException from throw null, so usable instances come only from
      // the completion constructor.
      super(null);
      throw null;
   }

   public PaymentUtilsPayContinuation(Continuation completion) {
      super(completion);
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // On resumption, calls launchPayment with null arguments and this object, and returns that
      // result.
      return PaymentServiceLauncher.launchPayment(null, null, null, null, null, null, this);
   }
}
