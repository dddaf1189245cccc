/*
 * Continuation for PurchaseHandler.executeBuyRequest. It carries the resume label, the value
 * delivered on resume, and buy and authorization responses across suspensions, and re-enters that
 * method with itself.
 */
package talnolor;

@CoroutineTrace(
    c = "de.rendavia.mticket.buyticket.product.BuyRequestUseCase",
    f = "BuyRequestUseCase.kt",
    l = {75, 83, 85, 86},
    m = "doBuyRequest"
)
public final class DoBuyRequestContinuation extends ContinuationImpl {

    public final PurchaseHandler handler;

    public int label;
    public Object result;
    public BuyResponse buyResponse;
    public AuthorizationResult.ResponseResult response;

    public DoBuyRequestContinuation(PurchaseHandler purchaseHandler, ContinuationImpl continuation) {
        super(continuation);
        this.handler = purchaseHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label marks this continuation as one being resumed when
        // executeBuyRequest receives it again.
        this.label |= Integer.MIN_VALUE;
        return this.handler.executeBuyRequest(null, this);
    }
}
