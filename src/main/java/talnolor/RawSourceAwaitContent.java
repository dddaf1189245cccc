/*
 * Suspend block that fills a channel's buffer from its reader until at least min bytes are
 * readable, and closes the channel once the source ends.
 */
package talnolor;

import java.io.EOFException;

@DebugMetadata(c = "io.ktor.utils.io.jvm.javaio.RawSourceChannel$awaitContent$2", f = "Reading.kt", l = {}, m = "invokeSuspend")
public final class RawSourceAwaitContent extends SuspendLambda implements TwoArgFunction {
    public final ByteChannelImpl this$0;
    public final int min;

    public RawSourceAwaitContent(ByteChannelImpl byteChannelImpl, int min, Continuation2<? super RawSourceAwaitContent> continuation2) {
        super(2, (Continuation2) continuation2);
        this.this$0 = byteChannelImpl;
        this.min = min;
    }

    @Override
    public final Continuation2<Unit> create(Object value, Continuation2<?> continuation2) {
        return (Continuation2<Unit>) (Continuation2) new RawSourceAwaitContent(this.this$0, this.min, (Continuation2) continuation2);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((RawSourceAwaitContent) (Object) create((CoroutineScope2) scope, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Starts at 0 so the loop runs while the buffer is short; a negative read result stops it.
        long j = 0;
        while (BufferUtils.availableForRead(this.this$0.buffer) < this.min && j >= 0) {
            ByteChannelImpl channel = this.this$0;
            long j2 = -1;
            try {
                // Asks for as much as the reader will give in each read, and an EOFException
                // counts as end of source (-1). Example: with min 4 and 1 byte buffered, a read of
                // 10 leaves 11 readable, which ends the loop without closing.
                j2 = channel.reader.readAtMostTo(channel.buffer, Long.MAX_VALUE);
            } catch (EOFException ignored) {
            }
            j = j2;
        }
        // End of source reached: release the reader and mark the channel closed
        if (j == -1) {
            this.this$0.reader.close();
            this.this$0.flushSignal.signal();
            // A closed cause with no exception marks a normal end.
            this.this$0.closedCause = new ClosedCause(null);
        }
        return Unit.INSTANCE;
    }
}
