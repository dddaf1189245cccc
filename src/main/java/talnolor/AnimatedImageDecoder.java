/*
 * Recognises animated WebP images, and animated AVIF on API 31 and above, in a ByteBuffer or an
 * InputStream. It decodes them with the platform ImageDecoder into an AnimatedImageDrawable
 * wrapped as a Resource. Both nested decoders share the outer instance's header parsers. handles()
 * sniffs the header through Glide's ImageHeaderParserUtils, and decode() then sends the data to
 * decodeAnimated. The stream path also uses the byte-array pool while reading the header, and
 * turns the stream into a ByteBuffer before decoding.
 */
package talnolor;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class AnimatedImageDecoder {
    /**
     * Header parsers handed to ImageHeaderParserUtils to classify the data; the stream path also
     * passes arrayPool for its read buffers.
     */
    public final ArrayList parsers;
    public final ByteArrayPool2 arrayPool;

    public AnimatedImageDecoder(ArrayList list, ByteArrayPool2 arrayPool) {
        this.parsers = list;
        this.arrayPool = arrayPool;
    }

    /**
     * Decodes through ImageDecoder.decodeDrawable with a DecodeListener that receives the
     * requested width, height and options. A result that is not an AnimatedImageDrawable is
     * rejected with an IOException naming it, so callers only ever receive an animated drawable.
     */
    public static AnimatedDrawableResource decodeAnimated(ImageDecoder.Source source, int width, int height, Options options) throws IOException {
        Drawable drawable = ImageDecoder.decodeDrawable(source, new DecodeListener(width, height, options));
        if (drawable instanceof AnimatedImageDrawable) {
            return new AnimatedDrawableResource((AnimatedImageDrawable) drawable);
        }
        throw new IOException("Received unexpected drawable type for animated image, failing: " + drawable);
    }

    /**
     * Resource view of one decoded AnimatedImageDrawable; get() returns that same drawable each
     * time and recycle() stops it.
     */
    public static final class AnimatedDrawableResource implements Resource {
        public final AnimatedImageDrawable drawable;

        public AnimatedDrawableResource(AnimatedImageDrawable drawable) {
            this.drawable = drawable;
        }

        @Override
        public final Class<Drawable> getResourceClass() {
            return Drawable.class;
        }

        @Override
        public final int getSize() {
            int intrinsicWidth = drawable.getIntrinsicWidth();
            // Estimated as two full ARGB_8888 frames: a 100 by 50 drawable gives 5000 pixels, so
            // the size is 10000 times the bytes per pixel.
            int pixels = drawable.getIntrinsicHeight() * intrinsicWidth;
            return BitmapUtils.getBytesPerPixel(Bitmap.Config.ARGB_8888) * pixels * 2;
        }

        @Override
        public final void recycle() {
            // Stops playback and drops registered animation callbacks so no further frame
            // callbacks run after the resource is released.
            drawable.stop();
            drawable.clearAnimationCallbacks();
        }

        @Override
        public final Object get() {
            return drawable;
        }
    }

    public static final class ByteBufferDecoder implements ResourceDecoder {
        public final AnimatedImageDecoder decoder;

        public ByteBufferDecoder(AnimatedImageDecoder animatedImageDecoder) {
            this.decoder = animatedImageDecoder;
        }

        @Override
        public final boolean handles(Object obj, Options options) throws IOException {
            AnimatedImageDecoder animatedImageDecoder = this.decoder;
            ImageHeaderParser.ImageType type = com.bumptech.glide.load.ImageHeaderParserUtils.getType(animatedImageDecoder.parsers, (ByteBuffer) obj);
            // Animated WebP is accepted on every API level; animated AVIF only from API 31, so on
            // older devices AVIF data returns false.
            return type == ImageHeaderParser.ImageType.ANIMATED_WEBP || (Build.VERSION.SDK_INT >= 31 && type == ImageHeaderParser.ImageType.ANIMATED_AVIF);
        }

        @Override
        public final Resource decode(Object obj, int width, int height, Options options) throws IOException {
            return AnimatedImageDecoder.decodeAnimated(ImageDecoder.createSource((ByteBuffer) obj), width, height, options);
        }
    }

    public static final class StreamDecoder implements ResourceDecoder {
        public final AnimatedImageDecoder decoder;

        public StreamDecoder(AnimatedImageDecoder animatedImageDecoder) {
            this.decoder = animatedImageDecoder;
        }

        @Override
        public final boolean handles(Object obj, Options options) throws IOException {
            InputStream inputStream = (InputStream) obj;
            AnimatedImageDecoder animatedImageDecoder = this.decoder;
            ImageHeaderParser.ImageType type = com.bumptech.glide.load.ImageHeaderParserUtils.getType(animatedImageDecoder.parsers, inputStream, animatedImageDecoder.arrayPool);
            return type == ImageHeaderParser.ImageType.ANIMATED_WEBP || (Build.VERSION.SDK_INT >= 31 && type == ImageHeaderParser.ImageType.ANIMATED_AVIF);
        }

        @Override
        public final Resource decode(Object obj, int width, int height, Options options) throws IOException {
            // ImageDecoder gets a ByteBuffer source built from the stream by
            // ByteBufferUtils.fromStream, not the stream itself.
            return AnimatedImageDecoder.decodeAnimated(ImageDecoder.createSource(ByteBufferUtils.fromStream((InputStream) obj)), width, height, options);
        }
    }
}
