/*
 * Writes a bitmap resource to a file as compressed image data and returns whether the write
 * finished. encode unwraps the resource and takes the format from the options, or picks it from
 * the bitmap's alpha channel when no format is set. It then compresses into a file stream, which
 * is wrapped in a pooled stream when a byte-array pool was supplied. getEncodeStrategy reports
 * that the stored output is the transformed bitmap.
 */
package talnolor;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

public final class BitmapFileEncoder implements ResultSource {
    /**
     * Quality default of 90, handed unchanged to Bitmap.compress, which accepts values from 0 to
     * 100.
     */
    public static final Option<Integer> COMPRESSION_QUALITY = Option.of(90, "com.bumptech.glide.load.resource.bitmap.BitmapEncoder.CompressionQuality");
    /**
     * The default is null, so encode chooses the format itself unless a caller sets one in the
     * options.
     */
    public static final Option<Bitmap.CompressFormat> COMPRESSION_FORMAT = new Option<>("com.bumptech.glide.load.resource.bitmap.BitmapEncoder.CompressionFormat", null, Option.DEFAULT_VALIDATOR);
    /**
     * May be null, in which case the bitmap is compressed straight into the FileOutputStream.
     */
    public final ByteArrayPool2 streamWrapper;

    public BitmapFileEncoder(ByteArrayPool2 streamWrapper) {
        this.streamWrapper = streamWrapper;
    }

    @Override
    public final boolean encode(Object data, File file, Options options) {
        // data must be a Resource whose get returns a Bitmap; anything else fails these casts with
        // ClassCastException.
        Bitmap bitmap = (Bitmap) ((Resource) data).get();

        Option<Bitmap.CompressFormat> formatOption = COMPRESSION_FORMAT;
        Bitmap.CompressFormat format = options.getOption(formatOption);
        if (format == null) {
            // For example, a bitmap with an alpha channel becomes PNG so its transparency
            // survives, while an opaque one becomes JPEG.
            format = bitmap.hasAlpha() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int traceState = Tracing.DEFAULT;
        long startTime = SystemClock.elapsedRealtimeNanos();

        Option<Integer> qualityOption = COMPRESSION_QUALITY;
        int quality = options.getOption(qualityOption).intValue();

        boolean success = false;
        OutputStream os = null;
        try {
            FileOutputStream fos = new FileOutputStream(file);
            os = fos;
            ByteArrayPool2 pool = this.streamWrapper;
            if (pool != null) {
                // From here os refers to the outer wrapper, so both the compress call and the
                // close calls go through the pooled stream.
                os = new PooledOutputStream(fos, pool);
            }
            bitmap.compress(format, quality, os);
            os.close();
            // Reached only when neither compress nor close threw an IOException, so any I/O
            // failure leaves the result false.
            success = true;
        } catch (IOException e) {
            Log.isLoggable("BitmapEncoder", 3);
        } finally {
            // Closes the outermost stream so a wrapping stream is released as well
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                }
            }
        }
        if (Log.isLoggable("BitmapEncoder", 2)) {
            long endTime = SystemClock.elapsedRealtimeNanos();
            Object compressFormatObj = options.getOption(formatOption);
            int byteSize = Util.getBitmapByteSize(bitmap);
            String compressFormatStr = Objects.toString(compressFormatObj);
            Objects.toString(format);
            bitmap.hasAlpha();
        }
        return success;
    }

    @Override
    public final EncodeStrategy getEncodeStrategy(Options options) {
        return EncodeStrategy.TRANSFORMED;
    }
}
