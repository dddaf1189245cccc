/*
 * Image decoder contract: check whether a source or file header can be decoded, decode into a
 * given size and colour space, and name the decoder.
 */
package talnolor;

import android.graphics.ColorSpace;

public interface ImageDecoder2 {
    boolean canDecode(NetworkClient networkClient, DeferState deferState, Size2 size2);

    boolean canDecodeFile(ImageHeader imageHeader);

    DecodeResult decode(NetworkClient networkClient, ImageSource imageSource, DeferState deferState, Size2 size2, ColorSpace colorSpace);

    String getName();
}
