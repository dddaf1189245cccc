/*
 * Suspension frame for suspendIsTicketForThisDevice: on resume it keeps the value, sets the sign
 * bit of label and calls that function again with two nulls and itself.
 */
package talnolor;

@SuspendDebugInfo(c = "de.rendavia.mticket.model.ticket.BaseTicketMetaKotlinExtKt", f = "BaseTicketMetaKotlinExt.kt", l = 9, m = "suspendIsTicketForThisDevice")
public final class SuspendTicketCheck extends ContinuationFrame {
    Object ticketMeta;
    Object result;
    int label;

    public SuspendTicketCheck(ContinuationHandle continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return BaseTicketMetaKotlinExtKt.suspendIsTicketForThisDevice(null, null, this);
    }
}
