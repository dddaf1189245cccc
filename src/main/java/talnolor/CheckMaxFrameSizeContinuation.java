/*
 * Holds the paused state of a checkMaxFrameSize call on a web socket session so the call can
 * resume. invokeSuspend stores the resumed result, marks label and calls the static method again
 * with this object as its continuation.
 */
package talnolor;

@DebugMetadata(c = "io.ktor.websocket.DefaultWebSocketSessionImpl", f = "DefaultWebSocketSession.kt", l = 352, m = "checkMaxFrameSize")
public final class CheckMaxFrameSizeContinuation 
	extends ContinuationImpl
{
	public Object result;
	public int label;
	public int index;
	public final DefaultWebSocketSessionImpl session;
	
	public CheckMaxFrameSizeContinuation(final DefaultWebSocketSessionImpl defaultWebSocketSessionImpl, final ContinuationImpl continuation) {
		super(continuation);
		session = defaultWebSocketSessionImpl;
	}

	@Override
	public Object invokeSuspend(final Object result) {
		this.result = result;
		// Sets the sign bit of label before re-entry; in the Kotlin coroutine convention this
		// tells the callee to reuse this object instead of wrapping a new one.
		this.label |= Integer.MIN_VALUE;
		return DefaultWebSocketSessionImpl.checkMaxFrameSize(session, null, null, this);
	}
}
