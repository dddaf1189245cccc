/*
 * Continuation frame for EntitlementDao.DefaultImpls.submit, with slots for an entitlement list,
 * the owning DAO, the resumed result and a label. On resume it stores the result, sets the label's
 * top bit and calls submit with two nulls and this frame.
 */
package talnolor;

import java.util.List;

public final class EntitlementSubmitContinuation2 extends ContinuationImpl2 {
    public List entitlements;
    public int label;
    public EntitlementDao owner;
    public Object result;

    public EntitlementSubmitContinuation2() {
        super((Continuation2) null);
        throw null;
    }

    public EntitlementSubmitContinuation2(Continuation2 continuation2) {
        super(continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return EntitlementDao.DefaultImpls.submit(null, null, this);
    }
}
