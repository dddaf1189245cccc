/*
 * Continuation for the product matcher's sub-product matching suspend function. On resume it
 * stores the result, sets the sign bit of label and calls findProductForTicket again with two
 * nulls and itself. The call then continues from the saved label and result.
 */
package talnolor;

@DebugMetadata(c = "de.rendavia.mticket.TickeosLibraryProductMatcher", f = "TickeosLibraryProductMatcher.kt", l = 85, m = "matchSubProduct")
public final class MatchSubProductContinuation extends ContinuationImpl {

    public int label;
    public ActionModel product;
    public Object result;
    public final ProductSecurityResolver matcher;

    public MatchSubProductContinuation(ProductSecurityResolver matcher, ContinuationImpl continuation) {
        super(continuation);

        this.matcher = matcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label = this.label | Integer.MIN_VALUE;


        return this.matcher.findProductForTicket(null, null, this);
    }
}
