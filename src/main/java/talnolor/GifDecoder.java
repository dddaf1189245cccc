/*
 * Decodes GIF data held in a ByteBuffer into an animated drawable resource that begins with its
 * first frame, for Glide. canDecode checks the header type with the supplied parsers. decode
 * borrows a GifHeaderReader from a pool shared by all instances, points it at a read-only view of
 * the buffer, and passes it to decodeFirstFrame. decodeFirstFrame parses the header, picks a
 * bitmap config and sample size, decodes one frame and wraps it with a FrameLoader. The reader
 * goes back to the pool whether decoding succeeds or throws.
 */
package talnolor;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;

public final class GifDecoder implements ImageResourceDecoder {
    /**
     * Static, so every GifDecoder shares this factory.
     */
    public static final GifDecoderFactory FACTORY = new GifDecoderFactory();
    /**
     * Static, so readers are reused across all GifDecoder instances; this is why access to the
     * pool is synchronized.
     */
    public static final GifBufferPool POOL = new GifBufferPool();
    public final Context appContext;
    public final GifDecoderFactory decoderFactory;
    public final ArrayList parsers;
    public final GifBufferPool bufferPool;
    public final ProviderBinding bitmapProvider;

    /**
     * Queue of idle readers: decode polls it and release offers readers back.
     */
    public static final class GifBufferPool {

        public final ArrayDeque queue;

        public GifBufferPool() {
            char[] chars = CharTables.DEFAULT;
            this.queue = new ArrayDeque(0);
        }

        /**
         * Drops the reader's buffer and header before queuing it, so a pooled reader keeps no
         * reference to the last image's data.
         */
        public final synchronized void release(GifHeaderReader reader) {
            reader.rawData = null;
            reader.header = null;
            this.queue.offer(reader);
        }
    }

    public static final class GifDecoderFactory {
    }

    public GifDecoder(Context context, ArrayList parserList, BitmapPool4 bitmapPool, ByteArrayPool2 arrayPool) {
        GifDecoderFactory factory = FACTORY;
        // Only the application context is kept, not the context passed in.
        this.appContext = context.getApplicationContext();
        this.parsers = parserList;
        this.decoderFactory = factory;
        // Bundles both pools into one binding that is passed to every GifState built here.
        this.bitmapProvider = new ProviderBinding(bitmapPool, arrayPool);
        this.bufferPool = POOL;
    }

    @Override
    public final boolean canDecode(Object obj, Options options) throws IOException {
        // Returns false when SKIP_ANIMATION is set, even for GIF data. Otherwise it returns true
        // only if the parsers identify the buffer as GIF.
        return !options.getOption(GifDecodeOptions.SKIP_ANIMATION).booleanValue() && ImageHeaderParserUtils.getType(this.parsers, (ByteBuffer) obj) == ImageHeaderParser.ImageType.GIF;
    }

    @Override
    public final DecodedResource decode(Object obj, int width, int height, Options options) {
        ByteBuffer byteBuffer = (ByteBuffer) obj;
        GifBufferPool pool = this.bufferPool;

        GifHeaderReader reader;
        // Taking and resetting the reader under the pool lock stops two decodes from claiming the
        // same pooled reader.
        synchronized (pool) {
            GifHeaderReader pooled = (GifHeaderReader) pool.queue.poll();
            reader = pooled == null ? new GifHeaderReader() : pooled;
            reader.rawData = null;
            // Clears state left from any earlier image, because pooled readers are reused.
            Arrays.fill(reader.block, (byte) 0);
            reader.header = new LayoutState();
            reader.blockSize = 0;
            // The read-only view shares the caller's bytes but has its own position and byte
            // order, so the caller's buffer is not moved. GIF fields are little-endian.
            reader.rawData = byteBuffer.asReadOnlyBuffer();
            ((Buffer) reader.rawData).position(0);
            reader.rawData.order(ByteOrder.LITTLE_ENDIAN);
        }

        AnimatedDrawableResource result;
        try {
            result = this.decodeFirstFrame(byteBuffer, width, height, reader, options);
        } finally {
            this.bufferPool.release(reader);
        }

        return result;
    }

    /**
     * Returns null when the header check fails or no first frame is produced. Exceptions from
     * parsing or decoding reach the caller.
     */
    public final AnimatedDrawableResource decodeFirstFrame(ByteBuffer buffer, int width, int height, GifHeaderReader reader, Options options) {
        int logStart = LogTime.origin;
        SystemClock.elapsedRealtimeNanos();

        AnimatedDrawableResource resource = null;
        try {
            LayoutState header = reader.parseHeader();
            // Decoding goes ahead only when the parsed header has endIndex above 0 and startIndex
            // equal to 0.
            if (header.endIndex > 0 && header.startIndex == 0) {
                // PREFER_RGB_565 selects RGB_565; any other format option selects ARGB_8888.
                Bitmap.Config config = options.getOption(GifDecodeOptions.DECODE_FORMAT) == BitmapDecodeFormat.PREFER_RGB_565 ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888;
                // The sample size is the largest power of two not above the smaller of the two
                // ratios. For example, lastIndex 400 over height 100 is 4 and firstIndex 300 over
                // width 100 is 3; the minimum 3 gives 2. A ratio of 0 falls back to 1.
                int min = Math.min(header.lastIndex / height, header.firstIndex / width);
                int sampleSize = Math.max(1, min == 0 ? 0 : Integer.highestOneBit(min));
                Log.isLoggable("BufferGifDecoder", 2);
                GifDecoderFactory factory = this.decoderFactory;
                ProviderBinding provider = this.bitmapProvider;
                factory.getClass();
                GifState state = new GifState(provider, header, buffer, sampleSize);
                state.setDefaultBitmapConfig(config);
                // Advances to the first frame before reading it.
                state.advance();
                Bitmap firstFrame = state.getNextFrame();
                // Without a first frame nothing is wrapped, and the method returns null.
                if (firstFrame != null) {
                    IdentityTransformation transformation = IdentityTransformation.INSTANCE;
                    Glide glide = Glide.get(this.appContext);
                    // The frame loader gets the requested size, an identity transformation and the
                    // decoded first frame.
                    FrameLoader frameLoader = new FrameLoader(glide, state, width, height, transformation, firstFrame);
                    AnimatedImage2.FrameState frameState = new AnimatedImage2.FrameState(frameLoader);
                    AnimatedImage2 image = new AnimatedImage2(frameState);
                    resource = new AnimatedDrawableResource(image);
                }
            }
        } catch (Throwable e) {
            if (Log.isLoggable("BufferGifDecoder", 2)) {
                SystemClock.elapsedRealtimeNanos();
            }
            throw e;
        }
        if (Log.isLoggable("BufferGifDecoder", 2)) {
            SystemClock.elapsedRealtimeNanos();
        }
        return resource;
    }
}
