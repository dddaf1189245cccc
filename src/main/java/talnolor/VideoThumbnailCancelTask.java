/*
 * Forwards a cancellation request on the producer context to the video thumbnail fetcher it was
 * created for.
 */
package talnolor;

public final class VideoThumbnailCancelTask extends ContextCallbacks {
    public final VideoThumbnailFetcher fetcher;

    public VideoThumbnailCancelTask(VideoThumbnailFetcher videoThumbnailFetcher) {
        this.fetcher = videoThumbnailFetcher;
    }

    @Override
    public void onCancellationRequested() {
        this.fetcher.cancel();
    }
}
