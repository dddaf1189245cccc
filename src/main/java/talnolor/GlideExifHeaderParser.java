/*
 * Glide image header parser that reports only EXIF orientation. Both type queries answer UNKNOWN,
 * and the ByteBuffer orientation query wraps the buffer in a stream and delegates to the stream
 * version.
 */
package talnolor;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public final class GlideExifHeaderParser implements ImageHeaderParser {
  @Override
  public int a(InputStream stream, ByteArrayPool2 arrayPool) {
    ExifOrientationReader reader = new ExifOrientationReader(stream);
    int orientation = reader.readOrientation();
    int result;
    // A reader result of 0 becomes -1, so 0 gives -1 while 6 passes through as 6.
    if (orientation == 0) {
      result = -1;
    } else {
      result = orientation;
    }

    return result;
  }

  @Override
  public ImageType b(ByteBuffer buffer) {
    return ImageType.UNKNOWN;
  }

  @Override
  public ImageType c(InputStream stream) {
    return ImageType.UNKNOWN;
  }

  @Override
  public int d(ByteBuffer buffer, ByteArrayPool2 arrayPool) {
    AtomicReference bufferRef = ByteBufferStreams.bufferRef;
    InputStream stream = new ByteBufferStreams.BufferInputStream(buffer);
    // Both orientation entry points therefore share one code path and return the same value
    // mapping.
    return this.a(stream, arrayPool);
  }
}
