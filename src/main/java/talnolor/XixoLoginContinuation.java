/*
 * Keeps the state of MobileShopSession.xixoLogin across its suspension points. When resumed, it
 * stores the incoming result and calls xixoLogin again with itself, so the login continues from
 * where it stopped.
 */
package talnolor;

@DebugMetadata(c = "de.rendavia.mticket.session.MobileShopSession", f = "MobileShopSession.kt", l = {224, 232}, m = "xixoLogin")
public final class XixoLoginContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MobileShopSession session;

    public XixoLoginContinuation(MobileShopSession mobileShopSession, ContinuationImpl continuation) {
        super(continuation);
        this.session = mobileShopSession;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The sign bit tells xixoLogin it is being resumed rather than called fresh.
        this.label |= 0x80000000;
        return this.session.xixoLogin(this);
    }
}
