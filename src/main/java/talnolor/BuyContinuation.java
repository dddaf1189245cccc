/*
 * Resume state for BuyTicketClient.buy. The HTTP response is kept in a field across suspensions.
 * invokeSuspend records the resumed value and then calls buy again with this continuation, so it
 * continues from labelState.
 */
package talnolor;

import io.ktor.client.statement.HttpResponse;

@ok3(c = "de.rendavia.mobileservice.buy.BuyRequestHandlerImpl", f = "BuyRequestHandlerImpl.kt", l = {78, 79}, m = "buy")
public final class BuyContinuation extends cq2 {
    public HttpResponse response;
    public Object result;
    public int labelState;
    public final BuyTicketClient handler;

    public BuyContinuation(BuyTicketClient handler, cq2 continuation) {
        super(continuation);
        this.handler = handler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags re-entry from a resumed continuation
        this.labelState |= Integer.MIN_VALUE;
        return this.handler.buy(null, false, this);
    }
}
