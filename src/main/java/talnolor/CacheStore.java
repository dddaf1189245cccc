/*
 * Builds a disk cache and declares what callers use on it. A store opens editors and snapshots by
 * string key. A snapshot exposes data and metadata paths and can be edited again, and an editor
 * yields a snapshot or is aborted. Builder.build works out the cache's byte limit from the
 * directory's file system before it creates the cache.
 */
package talnolor;

import android.os.StatFs;

import java.io.File;

public interface CacheStore {
    FileSystem getFileSystem();

    DiskCache2.EditorImpl edit(String key);

    DiskCache2.SnapshotImpl openSnapshot(String key);

    final class Builder {
        public CachePath directory;
        public final KeyFactory keyFactory = FileSystem.DEFAULT;
        public double maxSizePercent = 0.02d;
        public final long minimumMaxSize = 10485760;
        public final long maximumMaxSize = 262144000;
        public final MainDispatchers dispatcher = MainDispatchers.INSTANCE;

        public Builder() {
        }

        /**
         * Throws unless directory was set; every other setting has a default.
         */
        public final DiskCache2 build() {
            long j;
            CachePath cache = this.directory;
            if (cache == null) {
                throw new IllegalStateException("directory == null");
            }
            double d = this.maxSizePercent;
            if (d > 0.0d) {
                try {
                    File file = cache.toFile();
                    // The directory is created first because StatFs needs a path that exists.
                    file.mkdir();
                    StatFs statFs = new StatFs(file.getAbsolutePath());
                    long blockCountLong = statFs.getBlockCountLong();
                    long blockSizeLong = statFs.getBlockSizeLong();
                    // Example: 4096-byte blocks times 8,000,000 blocks is 32,768,000,000 bytes,
                    // and 2% of that is 655,360,000, which is clamped down to 262144000. A volume
                    // of 409,600,000 bytes gives 8,192,000, which is raised to 10485760.
                    j = ClampUtils.clamp((long) (d * (blockSizeLong * blockCountLong)), this.minimumMaxSize, this.maximumMaxSize);
                } catch (Exception ignored) {
                    // Any exception while reading the file system falls back to the lower bound.
                    j = this.minimumMaxSize;
                }
            } else {
                // A percent of zero or below gives a limit of 0 without touching the disk.
                j = 0;
            }
            KeyFactory keyFactory = this.keyFactory;
            MainDispatchers dispatcher = this.dispatcher;
            return new DiskCache2(j, dispatcher, keyFactory, cache);
        }
    }

    public interface Editor {
        DiskCache2.SnapshotImpl getSnapshot();

        void abort();
    }

    public interface Snapshot extends AutoCloseable {
        CachePath getData();

        CachePath getMetadata();

        DiskCache2.EditorImpl edit();
    }
}
