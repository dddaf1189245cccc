/*
 * Supplies one shared source of 2048-character buffers, chosen once at class load. Normally it is
 * a bounded pool of capacity 4096; when the system property is "true", it is a non-pooling source
 * that allocates a new array on each obtain.
 */
package talnolor;

public final class CharArrayPool2 {
    public static final ObjectPool2<char[]> pool;

    static {
        boolean poolingDisabled;
        String property = System.getProperty("ktor.internal.cio.disable.chararray.pooling");
        if (property != null) {
            // parseBoolean yields true only for "true" in any letter case, so every other value
            // keeps pooling on.
            poolingDisabled = Boolean.parseBoolean(property);
        } else {
            poolingDisabled = false;
        }
        pool = poolingDisabled ? new AbstractReleasable<char[]>() {
            @Override
            public final char[] obtain() {
                return new char[2048];
            }
        } : new BoundedObjectPool<char[]>(4096) {
            @Override
            public final char[] allocate() {
                return new char[2048];
            }
        };
    }
}
