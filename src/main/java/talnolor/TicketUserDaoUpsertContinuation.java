/*
 * Continuation for TicketUserDao's suspending upsert. It keeps two spilled locals, the resume
 * label and the last result, and on resume re-enters upsert$suspendImpl with the DAO and itself.
 */
package talnolor;

@CoroutineMetadata(className = "de.rendavia.mticket.model.ticketuser.TicketUserDao", fileName = "TicketUserDao.kt", lineNumbers = {35, 37}, methodName = "upsert$suspendImpl")
public final class TicketUserDaoUpsertContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final TicketUserDao this$0;

    public TicketUserDaoUpsertContinuation(TicketUserDao ticketUserDao, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = ticketUserDao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption of the saved state.
        this.label |= Integer.MIN_VALUE;
        return TicketUserDao.upsert$suspendImpl(this.this$0, null, this);
    }
}
