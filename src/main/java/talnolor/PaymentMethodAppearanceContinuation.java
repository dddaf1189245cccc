/*
 * Continuation for PaymentMethodAppearanceMapper's toPaymentMethodAppearance suspend call. It
 * keeps the mapper, a source slot that persists across suspension, the resumption value and a
 * label.
 */
package talnolor;

@DebugMetadata(c = "de.rendavia.mticket.subscription.PaymentMethodAppearanceMapper",
   f = "PaymentMethodAppearanceMapper.kt",
   l = {16},
   m = "toPaymentMethodAppearance"
)
public final class PaymentMethodAppearanceContinuation extends ContinuationImpl {
   public AppearanceSource source;
   public Object result;
   public int label;
   public final PaymentMethodAppearanceMapper this$0;

   public PaymentMethodAppearanceContinuation(PaymentMethodAppearanceMapper mapper, ContinuationImpl completion) {
      super(completion);
      this.this$0 = mapper;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of label, then re-enters the mapper method with a null argument and this
      // object, returning that result unchanged.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.toPaymentMethodAppearance(null, this);
   }
}
