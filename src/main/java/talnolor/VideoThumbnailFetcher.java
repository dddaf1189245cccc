/*
 * Background job that makes a thumbnail image for a video URI. produceResult first resolves a file
 * path and asks ThumbnailUtils for a thumbnail; if that gives nothing, it reads a frame through a
 * file descriptor. A bitmap from either path is wrapped in a shared reference, and no bitmap gives
 * null. onNewResult and onFailure then report completion to the listener and set the context
 * origin.
 */
package talnolor;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Map;

public final class VideoThumbnailFetcher extends AbstractProducer<SharedReference<CloseableImage>> {
    public final VideoThumbnailProducer producer;
    public final ProducerListener listener;
    public final ProducerContext context;
    public final ImageRequest request;

    /**
     * VideoThumbnailProducer passes the same listener and context twice: once to the base class
     * and once for the fields used in the callbacks below.
     */
    public VideoThumbnailFetcher(VideoThumbnailProducer videoThumbnailProducer, ResultObserver<SharedReference<CloseableImage>> ResultObserver, ProducerListener producerListener, ProducerContext context, ProducerListener producerListener2, ProducerContext context2, ImageRequest imageRequest) {
        super(ResultObserver, producerListener, context, VideoThumbnailProducer.PRODUCER_NAME);
        this.producer = videoThumbnailProducer;
        this.listener = producerListener2;
        this.context = context2;
        this.request = imageRequest;
    }

    @Override
    public void disposeResult(SharedReference<CloseableImage> result) {
        SharedReference.closeSafely(result);
    }

    @Override
    public Map getExtraInfo(SharedReference<CloseableImage> sharedReference) {
        // Records "true" or "false" under createdThumbnail, depending on whether a reference was
        // produced.
        return ImmutableMaps.of(VideoThumbnailProducer.CREATED_THUMBNAIL, String.valueOf(sharedReference != null));
    }

    @Override
    public SharedReference<CloseableImage> produceResult() {
        Bitmap bitmap;
        String videoThumbnailPath;
        SharedReference<CloseableImage> sharedReferenceCreate;
        bitmap = null;
        try {
            videoThumbnailPath = UriPaths.getRealPath(this.producer.mContentResolver, this.request.sourceUri);
        } catch (IllegalArgumentException e) {
            videoThumbnailPath = null;
        }
        if (videoThumbnailPath != null) {
            Size2 resizeOptions = this.request.resizeOptions;
            int i = resizeOptions != null ? resizeOptions.width : 2048;
            Size2 resizeOptions2 = this.request.resizeOptions;
            // Width and height default to 2048 without resize options, and kind 3 (MICRO_KIND) is
            // used only when both are at most 96, otherwise kind 1 (MINI_KIND); for example, 96x80
            // picks 3 and 96x120 picks 1.
            bitmap = ThumbnailUtils.createVideoThumbnail(videoThumbnailPath, i <= 96 && (resizeOptions2 != null ? resizeOptions2.height : 2048) <= 96 ? 3 : 1);
        }
        if (bitmap == null) {
            // Fall back to reading the last frame through the content resolver.
            MediaMetadataRetriever retriever = null;
            ParcelFileDescriptor descriptor = null;
            try {
                descriptor = this.producer.mContentResolver.openFileDescriptor(this.request.sourceUri, "r");
                retriever = new MediaMetadataRetriever();
                retriever.setDataSource(descriptor.getFileDescriptor());
                // A negative time leaves the choice of frame to the retriever.
                bitmap = retriever.getFrameAtTime(-1L);
            } catch (FileNotFoundException e) {
                bitmap = null;
            } finally {
                // Both resources are released even when an exception other than
                // FileNotFoundException escapes the try, and close errors are ignored.
                if (retriever != null) {
                    try {
                        retriever.release();
                    } catch (IOException e) {
                    }
                }
                if (descriptor != null) {
                    try {
                        descriptor.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
        if (bitmap != null) {
            // The image uses BitmapRecycler.getInstance() at full quality, and the context extras
            // are copied onto it after the image_format value is set.
            StaticBitmapImage image = new StaticBitmapImage(bitmap, BitmapRecycler.getInstance(), QualityInfo.FULL_QUALITY);
            this.context.setValue("thumbnail", "image_format");
            image.putExtras(this.context.getExtras());
            sharedReferenceCreate = SharedReference.of(image);
        } else {
            sharedReferenceCreate = null;
        }
        return sharedReferenceCreate;
    }

    @Override
    public void onFailure(Exception e) {
        super.onFailure(e);
        // A failure reports an unsuccessful finish; onNewResult below reports success only for a
        // non-null result.
        this.listener.onProducerFinished(this.context, VideoThumbnailProducer.PRODUCER_NAME, false);
        this.context.setOrigin("local", "video");
    }

    @Override
    public void onNewResult(SharedReference<CloseableImage> result) {
        super.onNewResult(result);
        this.listener.onProducerFinished(this.context, VideoThumbnailProducer.PRODUCER_NAME, result != null);
        this.context.setOrigin("local", "video");
    }
}
