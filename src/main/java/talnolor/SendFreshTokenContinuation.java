/*
 * Saved state for a suspended sendFreshToken call on the authentication helper, keeping the token
 * across the suspension; on resume it stores the result, flags the label and calls sendFreshToken
 * again with a null token and itself.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.ticketing.web.OpenidTicketAuthenticationHelper", f = "OpenidTicketAuthenticationHelper.kt", l = 70, m = "sendFreshToken")
public final class SendFreshTokenContinuation extends ContinuationImpl {

    public String token;

    public Object result;

    public int label;

    public final OpenidAuthHelper helper;

    public SendFreshTokenContinuation(OpenidAuthHelper openidAuthHelper, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.helper = openidAuthHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.helper.sendFreshToken(null, this);
    }
}
