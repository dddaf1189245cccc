/*
 * Drives an animated image frame by frame. loadNextFrame asks the Glide request builder to decode
 * the next frame of the shared GifState into a FrameTarget. When the bitmap is ready, that target
 * posts message 1 to a main-looper handler, timed for the frame's due moment. The handler calls
 * setCurrentFrame, which swaps the frame in, notifies listeners, queues message 2 to clear the
 * previous frame and starts the next load, so only one decode is outstanding at a time. isRunning,
 * isPaused and isLoading decide whether an arriving frame is shown, parked or cleared. setFrame
 * has to run before any frame loads, to install the transformation and the first bitmap.
 */
package talnolor;

import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.util.ArrayList;

public final class FrameLoader {
    /**
     * FrameReadyListener instances, notified each time a new frame becomes current.
     */
    public final ArrayList callbacks;
    /**
     * The bitmap from setFrame; it goes back to bitmapPool and is set to null once the first
     * decoded frame is shown.
     */
    public Bitmap currentBitmap;
    public FrameTarget currentFrame;
    public final GifState animationDecoder;
    public final BitmapPool4 bitmapPool;
    /**
     * Byte size of the last bitmap passed to setFrame, from BitmapUtils.getByteSize; width and
     * height hold its size in pixels.
     */
    public int bitmapSize;
    public final FrameCache requestManager;
    /**
     * isRunning gates loading, isLoading keeps at most one decode in flight, and isPaused makes
     * arriving frames be cleared instead of shown.
     */
    public boolean isRunning;
    public boolean isLoading;
    public boolean isPaused;
    public int width;
    /**
     * Target of the most recently started decode.
     */
    public FrameTarget nextFrame;
    /**
     * A frame that arrived while not running; loadNextFrame shows it before starting another
     * decode.
     */
    public FrameTarget pendingFrame;
    public int height;
    public final Handler handler;
    public ImageRequestBuilder<Bitmap> requestBuilder;
    public Transformation<Bitmap> transformation;

    public interface FrameReadyListener {
        void onFrameAvailable();
    }

    // Message 1 delivers a loaded frame, message 2 clears a frame that is no longer shown
    public final class FrameHandlerCallback implements Handler.Callback {

        /**
         * Returns true only for message 1; message 2 releases the frame's request through
         * requestManager and returns false, as does any other code.
         */
        @Override
        public final boolean handleMessage(Message message) {
            boolean handled;
            int what = message.what;
            FrameLoader frameLoader = FrameLoader.this;
            if (what == 1) {
                frameLoader.setCurrentFrame((FrameTarget) message.obj);
                handled = true;
            } else {
                if (what == 2) {
                    FrameTarget frameTarget = (FrameTarget) message.obj;
                    frameLoader.requestManager.clear(frameTarget);
                }
                handled = false;
            }
            return handled;
        }
    }

    /**
     * Load target for one frame, holding the decoded bitmap, the frame index and the uptime at
     * which the frame should be shown.
     */
    public static final class FrameTarget extends AbstractTarget {
        public final Handler handler;
        public final int index;
        public Bitmap resource;
        public final long targetTime;

        public FrameTarget(Handler handler, int i, long j) {
            this.handler = handler;
            this.index = i;
            this.targetTime = j;
        }

        @Override
        public final void onLoadCleared(Drawable drawable) {
            // Dropping the bitmap makes setCurrentFrame skip this frame if it is delivered later.
            this.resource = null;
        }

        @Override
        public final void onResourceReady(Object obj, ResourceTransition resourceTransition) {
            this.resource = (Bitmap) obj;
            Handler handler = this.handler;
            // Delivery waits until targetTime, an uptimeMillis value, so a frame decoded early
            // still appears only once the previous frame's delay has passed.
            handler.sendMessageAtTime(handler.obtainMessage(1, this), this.targetTime);
        }
    }

    public FrameLoader(com.bumptech.glide.a glide, GifState gifState, int i, int i2, FrameTransformation frameTransformation, Bitmap bitmap) {
        BitmapPool4 bitmapPool = glide.a;
        ContextWrapper glideContext = glide.c;
        FrameCache frameCache = com.bumptech.glide.a.c(glideContext.getBaseContext());
        ImageRequestBuilder<Bitmap> bitmapRequestBuilder = com.bumptech.glide.a.c(glideContext.getBaseContext()).asBitmap();
        DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.NONE;
        // Frames are requested as bitmaps at the given width and height, with no disk cache,
        // memory cache skipped and the animation pool in use.
        ImageRequestBuilder<Bitmap> imageRequestBuilder = bitmapRequestBuilder.apply(((RequestOptions) ((RequestOptions) new RequestOptions().diskCacheStrategy(diskCacheStrategy).useAnimationPool()).skipMemoryCache()).override(i, i2));
        this.callbacks = new ArrayList<>();
        this.requestManager = frameCache;
        // Messages are handled on the main looper, so frame swaps and listener calls made from
        // delivery happen on the main thread.
        this.handler = new Handler(Looper.getMainLooper(), new FrameHandlerCallback());
        this.bitmapPool = bitmapPool;
        this.requestBuilder = imageRequestBuilder;
        this.animationDecoder = gifState;
        // setFrame has to come after requestBuilder is assigned, because it applies the
        // transformation onto that builder.
        setFrame(frameTransformation, bitmap);
    }

    public final void loadNextFrame() {
        // Does nothing unless the loader is running and no decode is in flight.
        if (this.isRunning && !this.isLoading) {
            // A parked frame is shown first; setCurrentFrame then calls back here, so the new
            // decode starts only after that frame is handled.
            FrameTarget frameTarget = this.pendingFrame;
            if (frameTarget != null) {
                this.pendingFrame = null;
                setCurrentFrame(frameTarget);
                return;
            }
            this.isLoading = true;
            GifState gifState = this.animationDecoder;
            LayoutState layoutState = gifState.layout;
            int i = layoutState.count;
            int i2;
            int delay;
            // Delay of the frame now shown: 0 when the layout is empty or the index is negative,
            // -1 when the index is past the end, otherwise that frame's delay. For example, count
            // 5, index 2 and delay 100 give a target 100 ms from now.
            if (i > 0 && (i2 = gifState.currentIndex) >= 0) {
                if (i2 >= 0 && i2 < i) {
                    delay = ((FrameInfo) layoutState.items.get(i2)).delay;
                } else {
                    delay = -1;
                }
            } else {
                delay = 0;
            }
            // The target time is computed before advance, so it uses the delay of the current
            // index rather than the next one.
            long uptimeMillis = SystemClock.uptimeMillis() + delay;
            gifState.advance();
            int i3 = gifState.currentIndex;
            Handler handler = this.handler;
            // The new target records the index after advance.
            this.nextFrame = new FrameTarget(handler, i3, uptimeMillis);
            ImageRequestBuilder<Bitmap> imageRequestBuilder = this.requestBuilder;
            // A random signature gives each request its own cache key, so Glide does not reuse an
            // earlier frame's result for the same GifState.
            SignatureKey signatureKey = new SignatureKey(Math.random());
            imageRequestBuilder = imageRequestBuilder.apply((RequestOptions) new RequestOptions().signature(signatureKey)).load(gifState);
            imageRequestBuilder.into(this.nextFrame, imageRequestBuilder);
        }
    }

    /**
     * isLoading is cleared first, so the loadNextFrame call at the end can start the next decode.
     */
    public final void setCurrentFrame(FrameTarget frameTarget) {
        this.isLoading = false;
        // When paused, the frame is released through message 2; when not running, it is parked in
        // pendingFrame instead of shown.
        if (this.isPaused) {
            this.handler.obtainMessage(2, frameTarget).sendToTarget();
        } else if (!this.isRunning) {
            this.pendingFrame = frameTarget;
        } else {
            // A frame whose bitmap was cleared is not shown, but the next load still starts.
            if (frameTarget.resource != null) {
                Bitmap bitmap = this.currentBitmap;
                if (bitmap != null) {
                    this.bitmapPool.put(bitmap);
                    this.currentBitmap = null;
                }
                FrameTarget frameTarget2 = this.currentFrame;
                this.currentFrame = frameTarget;
                ArrayList arrayList = this.callbacks;
                // The loop walks backwards by index, so a listener that removes itself during the
                // call does not make others be skipped.
                for (int size = arrayList.size() - 1; size >= 0; size--) {
                    ((FrameReadyListener) arrayList.get(size)).onFrameAvailable();
                }
                // The previous frame is released through a queued message, so the clear runs only
                // after this message has been handled.
                if (frameTarget2 != null) {
                    this.handler.obtainMessage(2, frameTarget2).sendToTarget();
                }
            }
            loadNextFrame();
        }
    }

    /**
     * Both arguments are checked with Preconditions.checkNotNull; the bitmap becomes current, and
     * its byte size and dimensions are recorded.
     */
    public final void setFrame(Transformation<Bitmap> transformation, Bitmap bitmap) {
        Preconditions.checkNotNull(transformation, "Argument must not be null");
        this.transformation = transformation;
        Preconditions.checkNotNull(bitmap, "Argument must not be null");
        this.currentBitmap = bitmap;
        // The transformation is layered onto the request builder, so it applies to every frame
        // requested from now on.
        this.requestBuilder = this.requestBuilder.apply(new RequestOptions().transform(transformation, true));
        this.bitmapSize = BitmapUtils.getByteSize(bitmap);
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
    }
}
