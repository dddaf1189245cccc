/*
 * Resumption object for DefaultWebSocketSession.outgoingProcessorLoop. On resume it records the
 * result, sets the sign bit of label and re-enters the static loop with the session and itself.
 * L$0 is a slot typed for a ChannelIterator.
 */
package talnolor;

@DebugMetadata(c = "io.ktor.websocket.DefaultWebSocketSessionImpl", f = "DefaultWebSocketSession.kt", l = {278, 282, 292}, m = "outgoingProcessorLoop")
public final class OutgoingProcessorLoopContinuation extends ContinuationImpl {
    public ChannelIterator L$0;
    public Object result;
    public int label;
    public final DefaultWebSocketSession this$0;

    public OutgoingProcessorLoopContinuation(DefaultWebSocketSession defaultWebSocketSession, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = defaultWebSocketSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return DefaultWebSocketSession.outgoingProcessorLoop(this.this$0, this);
    }
}
