/*
 * Fixed view of a byte range: offset and length index into data, which is stored by reference and
 * not copied.
 */
package talnolor;

public final class ByteSlice {
    public final byte[] data;
    public final int length;
    public final int offset;

    public ByteSlice(byte[] bytes, int offset, int length) {
        this.data = bytes;
        this.offset = offset;
        this.length = length;
    }
}
