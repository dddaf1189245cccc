/*
 * Builds a cache store in a coil3_disk_cache folder under the temp directory, with a new builder
 * on each invoke.
 */
package talnolor;

public final class DiskCacheBuilder implements NoArgFunction {
    public DiskCacheBuilder() {
    }

    @Override
    public final Object invoke() {
        CacheStore.Builder builder = new CacheStore.Builder();
        builder.directory = TempPaths.TEMP_DIRECTORY.resolve("coil3_disk_cache");
        return builder.build();
    }
}
