/*
 * Builds four fixed sets of pool limits in one constructor: a default set from DefaultPoolSizes,
 * an encoded set scaled by the processor count, a small-image set scaled by the heap limit, and a
 * small fixed dynamic set. Each set is paired with an instance from SingletonHolder2 or
 * TrimRegistry. No value is read from the Builder argument, and all fields are final and set only
 * here.
 */
package talnolor;

import android.util.SparseIntArray;

public final class CacheConfig {
    public final String cachePrefix;
    public final PoolSizes bitmapCache;
    public final SingletonHolder2 bitmapPool;
    public final int maxSize;
    public final PoolSizes encodedCache;
    public final TrimRegistry encodedPool;
    public final PoolSizes smallImageCache;
    public final SingletonHolder2 smallImagePool;
    public final PoolSizes dynamicCache;
    public final SingletonHolder2 dynamicPool;

    public CacheConfig(Builder builder) {
        TracingState.isActive();
        bitmapCache = DefaultPoolSizes.get();
        bitmapPool = SingletonHolder2.getInstance();

        int threadCount = CpuLimits.processors;
        // The second limit grows linearly with the core count: with 8 processors it is 8 * 4194304
        // = 33554432.
        int maxEncodedSize = threadCount * 4194304;
        SparseIntArray encodedBitmapCacheParams = new SparseIntArray();
        // Keys are the powers of two 131072, 262144, 524288, 1048576, 2097152 and 4194304, six
        // buckets in all, and each gets the processor count as its value.
        for (int i = 131072; i <= 4194304; i *= 2) {
            encodedBitmapCacheParams.put(i, threadCount);
        }
        int threadLimit = CpuLimits.processors;
        encodedCache = new PoolSizes(
                4194304,
                maxEncodedSize,
                encodedBitmapCacheParams,
                threadLimit
        );
        encodedPool = TrimRegistry.getInstance();

        // Buckets up to 131072 get 5 each, and the three larger ones get 2 each.
        SparseIntArray smallImageBitmapCacheParams = new SparseIntArray();
        smallImageBitmapCacheParams.put(1024, 5);
        smallImageBitmapCacheParams.put(2048, 5);
        smallImageBitmapCacheParams.put(4096, 5);
        smallImageBitmapCacheParams.put(8192, 5);
        smallImageBitmapCacheParams.put(16384, 5);
        smallImageBitmapCacheParams.put(32768, 5);
        smallImageBitmapCacheParams.put(65536, 5);
        smallImageBitmapCacheParams.put(131072, 5);
        smallImageBitmapCacheParams.put(262144, 2);
        smallImageBitmapCacheParams.put(524288, 2);
        smallImageBitmapCacheParams.put(1048576, 2);

        int smallImageMaxCacheEntries;
        // maxMemory returns a long that can exceed int range, so it is capped at Integer.MAX_VALUE
        // before the cast; without the cap the cast could wrap to a negative number.
        int totalMemory =
                (int) Math.min(Runtime.getRuntime().maxMemory(), Integer.MAX_VALUE);
        // Three tiers of the capped heap limit: below 16 MiB gives 3145728, below 32 MiB gives
        // 6291456, and anything larger gives 12582912.
        if (totalMemory < 0x1000000) { // less than 16MB
            smallImageMaxCacheEntries = 3145728;
        } else if (totalMemory < 0x2000000) { // less than 32MB
            smallImageMaxCacheEntries = 6291456;
        } else {
            smallImageMaxCacheEntries = 12582912;
        }

        int smallImageMaxPoolEntries;
        int max = (int) Math.min(Runtime.getRuntime().maxMemory(), Integer.MAX_VALUE);
        if (max < 0x1000000) { // less than 16MB
            smallImageMaxPoolEntries = max / 2;
        } else {
            // Dividing before multiplying keeps the value within int even at Integer.MAX_VALUE; a
            // heap limit of 268435456 gives 268435456 / 4 * 3 = 201326592.
            smallImageMaxPoolEntries = max / 4 * 3;
        }

        smallImageCache = new PoolSizes(
                smallImageMaxCacheEntries,
                smallImageMaxPoolEntries,
                smallImageBitmapCacheParams,
                -1
        );
        smallImagePool = SingletonHolder2.getInstance();

        SparseIntArray dynamicImageBitmapCacheParams = new SparseIntArray();
        dynamicImageBitmapCacheParams.put(16384, 5);

        // 81920 equals the single 16384 bucket times its count of 5.
        dynamicCache = new PoolSizes(
                81920,
                1048576,
                dynamicImageBitmapCacheParams,
                -1
        );
        dynamicPool = SingletonHolder2.getInstance();

        this.cachePrefix = "legacy";
        this.maxSize = 4194304;
        TracingState.isActive();
    }

    /**
     * Carries no settings; the constructor only takes it as a parameter.
     */
    public static final class Builder {
    }

}
