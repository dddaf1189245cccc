/*
 * Keeps the suspended state of OpenidAuthHelper.attemptLoginFlow: the resume step in label, the
 * last result and the saved token. invokeSuspend stores the resumed value and re-enters the static
 * method with this object.
 */
package talnolor;

/**
 * Continuation for `OpenidTicketAuthenticationHelper.attemptLoginFlow`
 */
@DebugMetadata(c = "de.talnolor.ticketing.web.OpenidTicketAuthenticationHelper", f = "OpenidTicketAuthenticationHelper.kt", l = {
		58,
		61,
		63
}, m = "attemptLoginFlow")
public final class AttemptLoginFlowContinuation extends ContinuationImpl {
	public int label;
	public Object result;
	public String token;
	public final OpenidAuthHelper owner;

	public AttemptLoginFlowContinuation(OpenidAuthHelper object, ContinuationImpl continuation) {
		super(continuation);
		this.owner = object;
	}

	@Override
	public final Object invokeSuspend(Object object) {
		this.result = object;
		// Sets the sign bit to flag a resumption while the lower bits keep the resume step.
		this.label |= Integer.MIN_VALUE;
		return OpenidAuthHelper.attemptLoginFlow(this.owner, null, this);
	}
}
