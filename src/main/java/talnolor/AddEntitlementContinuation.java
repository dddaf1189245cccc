/*
 * Holds the state of a suspended addEntitlement call in EntitlementDao.DefaultImpls: the label,
 * the last resumed result, and the dao and entitlement being worked on.
 */
package talnolor;

import de.talnolor.data.ticketing.Entitlement;

@DebugMetadata(c = "de.talnolor.data.ticketing.EntitlementDao$DefaultImpls", f = "EntitlementDao.kt", l = {21, 22, 22}, m = "addEntitlement")
public final class AddEntitlementContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public EntitlementDao dao;
    public Entitlement entitlement;

    public AddEntitlementContinuation() {
        super(null);
        throw null;
    }

    public AddEntitlementContinuation(Continuation2 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Stores the result and sets the sign bit of label, then calls addEntitlement again with
        // null arguments and this object, which carries the label, result, dao and entitlement
        // fields.
        label = label | Integer.MIN_VALUE;
        return EntitlementDao.DefaultImpls.addEntitlement(null, null, this);
    }
}
