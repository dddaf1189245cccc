/*
 * Wraps an animated image drawable as a resource that reports its memory footprint and tears down
 * its frame-loading state. getSize adds up the loader's bitmap size and the decoder's buffers.
 * initialize prepares the current frame bitmap for drawing. recycle stops the animation, marks the
 * image recycled, and returns each bitmap, frame target and buffer the loader holds to the pool or
 * cache it belongs to.
 */
package talnolor;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public final class AnimatedDrawableResource extends BaseDrawableResource<AnimatedImage2> {

    public AnimatedDrawableResource(Drawable drawable) {
        super(drawable);
    }

    @Override
    public final int getSize() {
        FrameLoader frameLoader = ((AnimatedImage2) this.data).source.frameLoader;
        GifState gifState = frameLoader.animationDecoder;
        // pixelBuffer is an int array, so each entry counts as four bytes; for example, 1000
        // pixels add 4000. rawData.limit() adds the byte count up to the buffer's limit.
        return frameLoader.bitmapSize + gifState.rawData.limit() + gifState.blockBuffer.length + (gifState.pixelBuffer.length * 4);
    }

    @Override
    public final Class<AnimatedImage2> getResourceClass() {
        return AnimatedImage2.class;
    }

    @Override
    public final void initialize() {
        ((AnimatedImage2) this.data).source.frameLoader.currentBitmap.prepareToDraw();
    }

    @Override
    public final void recycle() {
        AnimatedImage2 image = (AnimatedImage2) this.data;
        // The image is stopped and flagged as recycled before any of its frame loader's state is
        // released.
        image.stop();
        image.isRecycled = true;
        FrameLoader frameLoader = image.source.frameLoader;
        // Each later release first checks its field for null and then clears it, so a loader that
        // never produced a frame or bitmap skips that step.
        frameLoader.callbacks.clear();
        Bitmap bitmap = frameLoader.currentBitmap;
        if (bitmap != null) {
            frameLoader.bitmapPool.release(bitmap);
            frameLoader.currentBitmap = null;
        }
        frameLoader.isRunning = false;
        FrameLoader.FrameTarget frameTarget = frameLoader.currentFrame;
        FrameCache frameCache = frameLoader.requestManager;
        if (frameTarget != null) {
            // The current, next and pending frame targets are each handed back to the frame cache
            // only if set, and are then cleared.
            frameCache.release(frameTarget);
            frameLoader.currentFrame = null;
        }
        FrameLoader.FrameTarget nextFrame = frameLoader.nextFrame;
        if (nextFrame != null) {
            frameCache.release(nextFrame);
            frameLoader.nextFrame = null;
        }
        FrameLoader.FrameTarget pendingFrame = frameLoader.pendingFrame;
        if (pendingFrame != null) {
            frameCache.release(pendingFrame);
            frameLoader.pendingFrame = null;
        }
        GifState gifState = frameLoader.animationDecoder;
        gifState.frameBitmap = null;
        byte[] blockBuffer = gifState.blockBuffer;
        FrameDecoder.BitmapCallback bitmapCallback = gifState.bitmapCallback;
        if (blockBuffer != null) {
            // Buffers go back to the byte array pool reached through the decoder's bitmap
            // callback, cast to ProviderBinding. When that pool is null, the buffer is not
            // returned anywhere.
            ByteArrayPool2 pool = ((ProviderBinding) bitmapCallback).resolver;
            if (pool != null) {
                pool.release(blockBuffer);
            }
        }
        int[] pixelBuffer = gifState.pixelBuffer;
        if (pixelBuffer != null) {
            ByteArrayPool2 pool = ((ProviderBinding) bitmapCallback).resolver;
            if (pool != null) {
                pool.release(pixelBuffer);
            }
        }
        // The scratch bitmap goes to the callback's bitmap provider rather than to the byte array
        // pool, and the field is cleared either way.
        Bitmap scratchBitmap = gifState.scratchBitmap;
        if (scratchBitmap != null) {
            ((ProviderBinding) bitmapCallback).provider.release(scratchBitmap);
        }
        gifState.scratchBitmap = null;
        gifState.rawData = null;
        gifState.decodeState = null;
        byte[] workBuffer = gifState.workBuffer;
        if (workBuffer != null) {
            ByteArrayPool2 pool = ((ProviderBinding) bitmapCallback).resolver;
            if (pool != null) {
                pool.release(workBuffer);
            }
        }
        frameLoader.isPaused = true;
    }
}
