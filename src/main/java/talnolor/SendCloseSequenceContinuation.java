/*
 * Carries the suspended state of DefaultWebSocketSessionImpl.sendCloseSequence and saves the close
 * cause and frame between steps. On resumption it re-enters that method with itself as
 * continuation.
 */
package talnolor;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

@DebugMetadata(c = "io.ktor.websocket.DefaultWebSocketSessionImpl", f = "DefaultWebSocketSession.kt", l = 306, m = "sendCloseSequence")
public final class SendCloseSequenceContinuation extends ContinuationImpl {
	public Throwable cause;
	public CloseFrame frame;
	public Object result;
	public int label;
	public final DefaultWebSocketSessionImpl owner;

	public SendCloseSequenceContinuation(DefaultWebSocketSessionImpl defaultWebSocketSession, ContinuationImpl continuation) {
		super(continuation);
		this.owner = defaultWebSocketSession;
	}

	@Override
	public final Object invokeSuspend(Object object) {
		this.result = object;
		// The sign bit flags a resumption; the lower bits hold the resume step.
		this.label |= Integer.MIN_VALUE;
		AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = DefaultWebSocketSessionImpl.fieldUpdater;
		return this.owner.sendCloseSequence(null, null, this);
	}
}
