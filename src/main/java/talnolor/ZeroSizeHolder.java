/*
 * Supplies a shared zero-length float array, EMPTY_FLOATS. Its static initializer also builds a
 * float map storage sized for zero entries.
 */
package talnolor;

public final class ZeroSizeHolder {
    public static final float[] EMPTY_FLOATS;

    // Builds an empty table and marks its sentinel slot.
    static {
        FloatMapStorage storage = new MutableFloatMapStorage();
        int e = EmptyControlBytes.capacityFor(0);
        // A positive capacity is raised to at least 7 after normalization, while zero uses the
        // shared empty group.
        int max = e > 0 ? Math.max(7, EmptyControlBytes.normalizeCapacity(e)) : 0;
        storage.capacity = max;
        long[] metadata;
        if (max == 0) {
            metadata = EmptyControlBytes.EMPTY_GROUP;
        } else {
            // For a capacity of 7, (7 + 15) & ~7 is 16, so the metadata holds two longs.
            metadata = new long[(max + 15 & ~7) >> 3];
            ArrayFiller.fill(metadata, -9187201950435737472L);
        }
        storage.metadata = metadata;
        int i = max >> 3;
        long current = metadata[i];
        // The marked byte is byte (max & 7) of long max >> 3. For a capacity of 7, that is byte 7
        // of metadata[0], its top 8 bits.
        long sentinel = 255L << ((max & 7) << 3);
        metadata[i] = current & ~sentinel | sentinel;
        storage.values = new float[max];
        EMPTY_FLOATS = new float[0];
    }
}
