/*
 * Holds an image id, its byte data and a flag for whether that data is compressed, all set once at
 * construction.
 */
package talnolor;

public final class ImagePayload {
    public final int id;

    public final byte[] data;

    public final boolean compressed;

    public ImagePayload(int id, byte[] data, boolean compressed) {
        this.id = id;
        this.data = data;
        this.compressed = compressed;
    }
}
