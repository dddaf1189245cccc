/*
 * Holds the resume state for a suspended deleteAccount call. invokeSuspend stores the incoming
 * result, marks labelState, and hands this same object back to handler.fetch, which continues the
 * work.
 */
package talnolor;

/**
 * Continuation wrapper for deleteAccount coroutine call.
 */
@DebugInfo(c = "de.rendavia.mobileservice.customer.accountdeletion.AccountDeletionRequestHandlerImpl", f = "AccountDeletionRequestHandlerImpl.kt", l = 33, m = "deleteAccount")
public final class AccountDeletionContinuation extends SuspendContinuation {
    public int labelState;

    public Object result;

    public final StatementFetcher handler;

    public AccountDeletionContinuation(StatementFetcher handler, SuspendContinuation continuation0) {
        super(continuation0);
        this.handler = handler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the top bit is OR-ed in; the lower bits of labelState keep whatever value they
        // already had.
        this.labelState |= 0x80000000;
        return this.handler.fetch(this);
    }
}
