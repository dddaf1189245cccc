/*
 * Keeps the suspended state of CartPriceClient.getCartPrice: label holds the resume point, L$0 a
 * saved HttpResponse and result the value it resumes with.
 */
package talnolor;

import io.ktor.client.statement.HttpResponse;

@DebugMetadata(c = "de.rendavia.mobileservice.cartPrice.CartPriceRequestHandlerImpl", f = "CartPriceRequestHandlerImpl.kt", l = {77, 78}, m = "getCartPrice")
public final class CartPriceContinuation extends ContinuationImpl {
    public HttpResponse L$0;
    public int label;
    public Object result;
    public final CartPriceClient this$0;

    public CartPriceContinuation(CartPriceClient cartPriceClient, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = cartPriceClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the resumed value and sets the sign bit of label, then calls getCartPrice again
        // with this continuation so it continues from the saved label.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getCartPrice(null, false, this);
    }
}
