/*
 * Image producer for local video thumbnails: each request gets its own VideoThumbnailFetcher,
 * which runs on the given executor with a cancel callback tied to the request's context.
 */
package talnolor;

import android.content.ContentResolver;

import java.util.concurrent.Executor;

public final class VideoThumbnailProducer implements ImageProducer<SharedReference<CloseableImage>> {
    public static final String CREATED_THUMBNAIL = "createdThumbnail";
    public static final String PRODUCER_NAME = "VideoThumbnailProducer";
    public final ContentResolver mContentResolver;
    public final Executor mExecutor;

    public VideoThumbnailProducer(Executor executor, ContentResolver contentResolver) {
        this.mExecutor = executor;
        this.mContentResolver = contentResolver;
    }

    @Override
    public void produceResults(ResultObserver<SharedReference<CloseableImage>> ResultObserver, ProducerContext context) {
        ProducerContext producerContext = context;
        ProducerListener producerListener = producerContext.getProducerListener();
        ImageRequest imageRequest = producerContext.getImageRequest();
        // The origin is set to local video before work starts, and the fetcher sets it again when
        // it finishes.
        producerContext.setOrigin("local", "video");
        final VideoThumbnailFetcher videoThumbnailFetcher = new VideoThumbnailFetcher(this, ResultObserver, producerListener, context, producerListener, context, imageRequest);
        // The cancel callback is registered before the fetcher goes to the executor, so a
        // cancellation that arrives while it waits in the queue still reaches it.
        context.addCallbacks(new VideoThumbnailCancelTask(videoThumbnailFetcher));
        this.mExecutor.execute(videoThumbnailFetcher);
    }
}
