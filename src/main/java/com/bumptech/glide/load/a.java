/*
 * Asks each header parser in list order for an image orientation or image type, and returns the
 * first definite answer. The stream methods wrap the input in a RecyclableBufferedInputStream when
 * it lacks mark support, mark it once, and reset it after every parser attempt so each parser
 * reads from the same start. The ByteBuffer method instead sets the position back to zero after
 * each attempt. A null input or an empty parser list yields -1 or UNKNOWN.
 */
package com.bumptech.glide.load;

import talnolor.ByteArrayPool2;
import talnolor.ByteBufferUtil;
import talnolor.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class a {
    /**
     * Returns the first orientation that is not -1. For example, if parser 0 gives -1 and parser 1
     * gives 6, the stream is reset twice and 6 is returned.
     */
    public static int a(ArrayList arrayList, InputStream inputStream, ByteArrayPool2 byteArrayPool2) throws IOException {
        if (inputStream != null) {
            if (!inputStream.markSupported()) {
                // Wrapping is required because mark and reset below fail on streams that do not
                // support them.
                inputStream = new RecyclableBufferedInputStream(inputStream, byteArrayPool2);
            }
            // 5 MiB read limit so every parser can reset to the start
            inputStream.mark(5242880);
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                ImageHeaderParser imageHeaderParser = (ImageHeaderParser) arrayList.get(i);
                try {
                    int orientation = imageHeaderParser.a(inputStream, byteArrayPool2);
                    if (orientation != -1) {
                        return orientation;
                    }
                } finally {
                    // The reset runs even when a parser throws, but the exception still propagates
                    // and ends the loop.
                    inputStream.reset();
                }
            }
            return -1;
        }
        return -1;
    }

    public static ImageHeaderParser.ImageType b(ArrayList arrayList, InputStream inputStream, ByteArrayPool2 byteArrayPool2) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, byteArrayPool2);
        }
        inputStream.mark(5242880);
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = (ImageHeaderParser) arrayList.get(i);
            try {
                // Same loop as the orientation method, but a parser "fails" by returning UNKNOWN
                // instead of -1.
                ImageHeaderParser.ImageType type = imageHeaderParser.c(inputStream);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                inputStream.reset();
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * The first parser reads from the buffer's current position. Every later parser starts at
     * position 0 because of the finally block.
     */
    public static ImageHeaderParser.ImageType c(ArrayList arrayList, ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        int size = arrayList.size();
        int i = 0;
        while (i < size) {
            ImageHeaderParser imageHeaderParser = (ImageHeaderParser) arrayList.get(i);
            try {
                ImageHeaderParser.ImageType type = imageHeaderParser.b(byteBuffer);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
                // The index only advances after a non-UNKNOWN check, and a throwing parser exits
                // through the exception, so the loop cannot spin.
                i++;
            } finally {
                // rewind the buffer for the next parser
                AtomicReference bufferRef = ByteBufferUtil.BUFFER_REF;
                ((Buffer) byteBuffer).position(0);
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
