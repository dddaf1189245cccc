/*
 * Loads map tiles from an on-disk cache on a pool of worker threads sized from the
 * TILES_THREADS_FILESYSTEM setting, with 8 passed as the default. Each DiskTileLoader finds the
 * tile file for a request and decodes it under the tile source's read lock. Tiles older than the
 * configured cache duration are flagged as expired but still returned.
 */
package talnolor;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import de.talnolor.app.MainConfig;

import java.io.File;
import java.util.concurrent.locks.ReadWriteLock;

public final class CachedTileLoader extends TileProvider {
    public final DurationUnit cacheConfig;

    public CachedTileLoader(Context context, BitmapTileLoader bitmapTileLoader, TileListener tileListener) {
        super(context, MainConfig.instance.settings.getInt("TILES_THREADS_FILESYSTEM", 8), tileListener, bitmapTileLoader);
        this.cacheConfig = TileCacheUtils.createConfig();
    }

    @Override
    public final Runnable createLoaderRunnable() {
        return new DiskTileLoader(context);
    }

    public final class DiskTileLoader extends TileProvider.TileLoader {
        public DiskTileLoader(Context context) {
            super(context);
        }

        @Override
        public final BitmapDrawable loadTile(TileRequest tileRequest) {
            File file;
            // Returns null when there is no tile source or no cached file at the cache directory
            // path plus ".tile".
            if (tileSource != null && (file = new File(TileCacheUtils.getCacheDir(context), tileSource.buildFilePath(tileRequest) + ".tile")).exists()) {
                try {
                    ((ReadWriteLock) tileSource.lock).readLock().lock();
                    // The read lock covers only the decode and is released in finally even if
                    // decoding throws.
                    StatefulBitmapDrawable decodeFile;
                    try {
                        decodeFile = CachedTileLoader.this.tileSource.decodeFile(file.getPath());
                    } finally {
                        ((ReadWriteLock) CachedTileLoader.this.tileSource.lock).readLock().unlock();
                    }
                    // A file last modified before now minus the cache duration counts as stale:
                    // with a one-day duration, a two-day-old tile gets state {-1} but is still
                    // returned.
                    if (file.lastModified() < System.currentTimeMillis() - CachedTileLoader.this.cacheConfig.millis) {
                        // marks the cached tile as outdated
                        decodeFile.state = new int[]{-1};
                    }
                    return decodeFile;
                } catch (Exception e) {
                    // Any failure here, including a null decode result reaching the state
                    // assignment, falls through to return null.
                    e.getMessage();
                }
            }
            return null;
        }
    }
}
