/*
 * Continuation for BarcodeImageRefresher's generateBase64Bitmap suspend call. It keeps the
 * refresher, the value delivered on resumption and a label.
 */
package talnolor;

@DebugMetadata(
   c = "de.rendavia.mticket.ticket.pager.BarcodeImageRefresher",
   f = "BarcodeImageRefresher.kt",
   l = {68},
   m = "generateBase64Bitmap"
)
public final class GenerateBase64BitmapContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final de.rendavia.mticket.ticket.pager.BarcodeImageRefresher this$0;

   public GenerateBase64BitmapContinuation(de.rendavia.mticket.ticket.pager.BarcodeImageRefresher refresher, ContinuationImpl completion) {
      super(completion);
      this.this$0 = refresher;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of label, then re-enters generateBase64Bitmap with a null second
      // argument and this object. Its result is returned unchanged and may be the suspension
      // marker.
      this.label |= Integer.MIN_VALUE;
      return de.rendavia.mticket.ticket.pager.BarcodeImageRefresher.generateBase64Bitmap(this.this$0, null, this);
   }
}
