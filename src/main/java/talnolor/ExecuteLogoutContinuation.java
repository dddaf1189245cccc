/*
 * Continuation state for LogoutHelper.executeLogout. invokeSuspend stores the resumed result, sets
 * the sign bit of the label and then calls executeLogout again, passing this object.
 */
package talnolor;

@DebugMetadata(c = "de.rendavia.mticket.session.LogoutHelper", f = "LogoutHelper.kt", l = { 32, 37 }, m = "executeLogout")
public final class ExecuteLogoutContinuation extends ContinuationImpl
{
    public final LogoutHelper logoutHelper;
    public int label;
    public Object result;

    public ExecuteLogoutContinuation(final LogoutHelper logoutHelper, final ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.logoutHelper = logoutHelper;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.logoutHelper.executeLogout(this);
    }
}
