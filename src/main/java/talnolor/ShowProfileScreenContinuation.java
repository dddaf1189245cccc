/*
 * Continuation for the paused showProfileScreen call. invokeSuspend saves the result, sets the
 * sign bit of label and calls showProfileScreen again with this object; the profile field is never
 * set here.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.ticketing.web.TicketWebUtilsKt", f = "TicketWebUtils.kt", l = 79, m = "showProfileScreen")
public final class ShowProfileScreenContinuation 
	extends ContinuationImpl 
{
	public Object result;
	public int label;
	public ViewNavigation profile;

	@Override
	public Object invokeSuspend(final Object result) {
		this.result = result;
		final int label = this.label;
		this.label = (label | Integer.MIN_VALUE);
		return de.talnolor.ticketing.web.TicketWebUtilsKt.showProfileScreen(null, null, this);
	}

	// not meant to be used, always throws
	public ShowProfileScreenContinuation() {
		super(null);
		// throw null raises a NullPointerException.
		throw null;
	}

	public ShowProfileScreenContinuation(final Continuation continuation) {
		super(continuation);
	}
}
