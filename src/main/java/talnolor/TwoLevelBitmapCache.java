/*
 * Caches map tile drawables in a memory LRU with a size limit, backed by a disk store, and
 * recycles bitmaps through a pool of soft references. Lookups check memory first and go to disk
 * only when fallbackEnabled is true, copying any disk hit into memory. A store goes to memory when
 * its flag is true and to disk as PNG in every case. The cache's own read-write lock guards the
 * memory layer, while each loader's lock guards its disk access.
 */
package talnolor;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.ref.SoftReference;
import java.util.Iterator;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class TwoLevelBitmapCache {
    public final BitmapLruCache memoryCache;

    public final DiskBitmapCache diskCache;

    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    public final BitmapPool3 softReferencePool;

    /**
     * False by default; until it is set, getDrawable never reads from disk.
     */
    public boolean fallbackEnabled = false;

    public TwoLevelBitmapCache(Context context) {
        this.softReferencePool = new BitmapPool3();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int memoryClass = activityManager.getMemoryClass();
        // Apps with a large heap use the larger memory class.
        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0) {
            memoryClass = activityManager.getLargeMemoryClass();
        }
        // The budget is 1024 times the memory class divided by 7, in integer math; for example, a
        // class of 256 gives 262144 / 7 = 37449. The units depend on BitmapLruCache.
        int memoryCacheSize = 1024 * memoryClass / 7;
        BitmapLruCache bitmapLruCache = new BitmapLruCache(memoryCacheSize);
        // The LRU gets the same pool that reuseBitmap draws from.
        bitmapLruCache.pool = this.softReferencePool;
        this.memoryCache = bitmapLruCache;
        this.diskCache = new DiskBitmapCache(context);
    }

    /**
     * Call this after options hold outWidth and outHeight, for example from a decode of bounds
     * only; it sets inMutable and, when a pooled bitmap matches, sets inBitmap.
     */
    public final void reuseBitmap(BitmapFactory.Options options) {
        options.inMutable = true;
        Bitmap reusableBitmap = null;
        // The emptiness check runs without the lock and only avoids locking when the pool already
        // looks empty.
        if (!this.softReferencePool.bitmaps.isEmpty()) {
            try {
                // takes a pooled mutable bitmap of the same size, dropping cleared or immutable entries
                synchronized (this.softReferencePool.bitmaps) {
                    Iterator<SoftReference<Bitmap>> iterator = this.softReferencePool.bitmaps.iterator();
                    while (iterator.hasNext()) {
                        Bitmap candidate = iterator.next().get();
                        if (candidate == null || !candidate.isMutable()) {
                            iterator.remove();
                            continue;
                        }
                        // Only an exact size match at sample size 1 is taken; for example, a
                        // 256x256 request reuses a 256x256 bitmap but not a 512x512 one.
                        if (candidate.getWidth() == options.outWidth && candidate.getHeight() == options.outHeight && options.inSampleSize == 1) {
                            reusableBitmap = candidate;
                            iterator.remove();
                            break;
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
        // With no match, inBitmap is left as the caller set it.
        if (reusableBitmap != null) {
            options.inBitmap = reusableBitmap;
        }
    }

    /**
     * Returns null on a miss when fallback is off or the disk store has nothing.
     */
    public final Drawable getDrawable(BitmapTileLoader bitmapTileLoader, TileRequest tileRequest) {
        this.lock.readLock().lock();
        try {
            Drawable drawable = (Drawable) this.memoryCache.get(tileRequest);
            if (this.fallbackEnabled && drawable == null) {
                // Disk reads hold the loader's read lock, so they can run alongside other reads
                // but not alongside a store.
                bitmapTileLoader.lock.readLock().lock();
                StatefulBitmapDrawable diskDrawable;
                try {
                    diskDrawable = this.diskCache.load(bitmapTileLoader, tileRequest);
                } finally {
                    bitmapTileLoader.lock.readLock().unlock();
                }
                // A disk hit is put into memory so that the next lookup is served from there.
                if (diskDrawable != null) {
                    this.memoryCache.put(tileRequest, diskDrawable);
                }
                drawable = diskDrawable;
            }
            return drawable;
        } finally {
            this.lock.readLock().unlock();
        }
    }

    public final void putDrawable(BitmapTileLoader bitmapTileLoader, TileRequest tileRequest, BitmapDrawable bitmapDrawable, boolean z) {
        // z decides whether the drawable also goes into memory; the disk is written either way.
        if (z) {
            this.lock.writeLock().lock();
            this.memoryCache.put(tileRequest, bitmapDrawable);
            this.lock.writeLock().unlock();
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // The PNG encoding runs outside any lock, so compressing does not block readers; PNG is
        // lossless, so the quality value of 100 does not change the output.
        bitmapDrawable.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        // The store holds the loader's write lock, which keeps that loader's disk reads out until
        // the write finishes.
        bitmapTileLoader.lock.writeLock().lock();
        try {
            this.diskCache.store(bitmapTileLoader, tileRequest, new ByteArrayInputStream(byteArray));
        } finally {
            bitmapTileLoader.lock.writeLock().unlock();
        }
    }
}
