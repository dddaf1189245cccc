/*
 * Describes byte arrays to a pool: newArray allocates a byte array of the requested length, sizeOf
 * reports an instance's length, and getTag names the pool.
 */
package talnolor;

public final class ByteArrayPoolConfig implements ArrayFactory<byte[]> {

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final int sizeOf(Object instance) {
        // Throws ClassCastException for anything that is not a byte array.
        return ((byte[]) instance).length;
    }

    @Override
    public final String getTag() {
        return "ByteArrayPool";
    }

    @Override
    public final Object newArray(int size) {
        return new byte[size];
    }
}
