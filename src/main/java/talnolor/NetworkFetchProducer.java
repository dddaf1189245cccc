/*
 * Downloads a response into pooled memory and feeds it to a result observer. fetch reports the
 * start, has the NetworkFetcher build a fetch state and run the request, and gives it a callback
 * object. onFailure reports the error, while onResponse copies the stream chunk by chunk into a
 * pooled output stream. Non-empty chunks may yield a throttled intermediate result plus a progress
 * update. End of stream triggers the fetcher's completion hook and one final result. Both kinds of
 * result go through writeStreamResult.
 */
package talnolor;

import android.os.SystemClock;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public final class NetworkFetchProducer implements Producer<NetworkClient> {
    public final ByteArrayPool byteArrayPool;
    public final ByteStreamCopier config;
    public final NetworkFetcher networkFetcher;

    public NetworkFetchProducer(ByteStreamCopier copier, ByteArrayPool pool, NetworkFetcher networkFetcher) {
        this.config = copier;
        this.byteArrayPool = pool;
        this.networkFetcher = networkFetcher;
    }

    /**
     * Wraps the buffer in a new SharedReference, builds a NetworkClient on it, attaches the
     * response info, parses metadata and delivers it with the given flags. On any throwable both
     * are closed or released before rethrowing; on success both are closed after onNewResult
     * returns.
     */
    public static void writeStreamResult(PooledByteBuffer pb, int flags, ResponseInfo sti, ResultObserver consumer) {
        SharedReference ref = SharedReference.create(pb.getBuffer());
        NetworkClient result = null;
        try {
            result = new NetworkClient(ref);
            result.responseInfo = sti;
            result.parseMetadata();
            consumer.onNewResult(flags, result);
        } catch (Throwable th) {
            // result is still null here when the NetworkClient constructor itself threw.
            NetworkClient.closeQuietly(result);
            SharedReference.release(ref);
            throw th;
        }
        result.close();
        ref.close();
    }

    @Override
    public final void fetch(ResultObserver<NetworkClient> consumer, ProducerContext context) {
        context.getListener().onProducerStart(context, "NetworkFetchProducer");
        NetworkFetcher fetcher = this.networkFetcher;
        AnimationState state = fetcher.createFetchState(consumer, context);
        // The callback's methods use the fetch state created just above, so each fetch call works
        // on its own state.
        fetcher.fetch(state, new Object() {
            public final void onFailure(Exception e) {
                AnimationState fetchState = state;
                ProducerListener listeners = fetchState.scheduler.getListener();
                ProducerContext producerContext = fetchState.scheduler;
                // Listeners first hear of a failed finish and that this producer was the last
                // reached. Only then is the exception passed to the observers.
                listeners.onProducerFinishWithFailure(producerContext, "NetworkFetchProducer", e, null);
                producerContext.getListener().onUltimateProducerReached(producerContext, "NetworkFetchProducer", false);
                producerContext.setLabel("network");
                fetchState.listeners.onFailure(e);
            }

            public final void onResponse(InputStream inputStream, int i) throws IOException {
                Tracer.trace();
                AnimationState fetchState = state;
                NetworkFetchProducer networkFetchProducer = NetworkFetchProducer.this;
                ByteStreamCopier copier = networkFetchProducer.config;
                PooledByteOutputStream result;
                // A positive length sizes the output stream up front; zero or a negative value
                // falls back to the copier's default buffer.
                if (i > 0) {
                    result = new PooledByteOutputStream((BufferPool) copier.pool, i);
                } else {
                    result = copier.newBuffer();
                }
                ByteArrayPool byteArrayPool = networkFetchProducer.byteArrayPool;
                // Chunks of up to 16384 bytes go through a pooled buffer. The finally block
                // returns it to the pool and closes the output stream, even when reading throws.
                byte[] buffer = byteArrayPool.get(16384);
                try {
                    while (true) {
                        int read = inputStream.read(buffer);
                        // A negative count ends the loop; a 0-byte read writes nothing and simply
                        // loops again.
                        if (read < 0) {
                            networkFetchProducer.networkFetcher.onFetchCompletion(fetchState);
                            networkFetchProducer.publishFinalResult(result, fetchState);
                            break;
                        } else if (read > 0) {
                            result.write(buffer, 0, read);
                            networkFetchProducer.publishIntermediateResult(result, fetchState);
                            // With a length of 16000 and 8000 bytes so far, progress is 0.5. With
                            // no length, 50000 bytes give 1 minus e to the minus one, about 0.63.
                            int count = result.count;
                            // Without a known length, progress approaches 1 as more bytes arrive.
                            fetchState.listeners.onProgressUpdate(i > 0 ? (float) count / i : 1.0F - (float) Math.exp(-count / 50000.0));
                        }
                    }
                } finally {
                    byteArrayPool.release(buffer);
                    result.close();
                }
                Tracer.trace();
            }
        });
    }

    public final void publishFinalResult(PooledByteBuffer pb, AnimationState fetchState) {
        int size = pb.size();
        ProducerContext producerContext = fetchState.scheduler;
        ProducerListener listener = producerContext.getListener();
        // The extra map is built only when the listener asks for it, using the final byte count;
        // otherwise null is reported.
        Map<String, String> map = listener.requiresExtraMap(producerContext, "NetworkFetchProducer") ? this.networkFetcher.getExtraMap(fetchState, size) : null;
        ProducerListener listener2 = producerContext.getListener();
        listener2.onProducerFinishWithSuccess(producerContext, "NetworkFetchProducer", map);
        listener2.onUltimateProducerReached(producerContext, "NetworkFetchProducer", true);
        producerContext.setLabel("network");
        // The final delivery sets the lowest bit of the frame flags, which intermediate deliveries
        // pass unchanged.
        writeStreamResult(pb, fetchState.frame | 1, fetchState.current, fetchState.listeners);
    }

    // Intermediate results are sent at most once every 100 ms.
    public final void publishIntermediateResult(PooledByteBuffer pb, AnimationState fetchState) {
        if (fetchState.scheduler.getImageRequest().getResizeOptions() != null) {
            ProducerContext producerContext = fetchState.scheduler;
            if (producerContext.isIntermediateResultExpected()) {
                long uptimeMillis = SystemClock.uptimeMillis();
                // startTime moves only when a result is sent. After a send at time 0, chunks
                // arriving at 60 and 120 ms deliver only at 120 ms.
                if (uptimeMillis - fetchState.startTime >= 100L) {
                    fetchState.startTime = uptimeMillis;
                    producerContext.getListener().onIntermediateResult(producerContext);
                    writeStreamResult(pb, fetchState.frame, fetchState.current, fetchState.listeners);
                }
            }
        }
    }
}
