/*
 * Picks memory cache limits from the maximum heap, anew on each get.
 */
package talnolor;

import java.util.concurrent.TimeUnit;

public final class MemoryCacheSupplier implements Supplier {

    public static final long idleTimeoutMillis = TimeUnit.MINUTES.toMillis(5);

    @Override
    public final Object get() {
        long maxMemory = Runtime.getRuntime().maxMemory();
        // Clamping to Integer.MAX_VALUE keeps the int cast from wrapping on large heaps.
        int maxHeap = (int) Math.min(maxMemory, 2147483647L);
        // A heap under 16 MiB gets 1 MiB and one under 32 MiB gets 2 MiB; larger heaps get 4 MiB.
        // For a 24 MiB heap the size is 2097152, and the fourth limit is 262144.
        int cacheSize = maxHeap < 16777216 ? 1048576 : maxHeap < 33554432 ? 2097152 : 4194304;
        return new MemoryCacheParams(cacheSize, Integer.MAX_VALUE, cacheSize, cacheSize / 8, idleTimeoutMillis);
    }
}
