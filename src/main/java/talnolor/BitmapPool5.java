/*
 * Keeps reusable bitmaps in buckets looked up by an int key, with the buckets also chained in a
 * linked list from the most recently used at the head to the least recently used at the tail.
 * obtain takes a bitmap from one bucket and moves that bucket to the head, while evictOldest
 * drains bitmaps from the tail. Each bitmap that leaves a bucket is also removed from
 * pooledBitmaps. The bucket list is guarded by locking buckets and the set by locking this. Both
 * methods take the two locks one after the other and never nest them.
 */
package talnolor;

import android.graphics.Bitmap;

import java.util.HashSet;

public final class BitmapPool5 {
    private static final String TAG = "BitmapPoolBackend";
    public final HashSet pooledBitmaps = new HashSet<>();
    public final LinkedEntryCache<Bitmap> buckets = new LinkedEntryCache<>();

    /**
     * Refuses null, recycled and immutable bitmaps, and logs a warning for the last two, so only a
     * live mutable bitmap passes.
     */
    public static boolean isReusable(Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        if (bitmap.isRecycled()) {
            LogUtil.warn(TAG, "Cannot reuse a recycled bitmap: %s", bitmap);
            return false;
        }
        if (!bitmap.isMutable()) {
            LogUtil.warn(TAG, "Cannot reuse an immutable bitmap: %s", bitmap);
            return false;
        }
        return true;
    }

    public final Bitmap obtain(int n) {
        LinkedEntryCache<Bitmap> buckets = this.buckets;
        Object pooled;
        synchronized (buckets) {
            // A missing bucket gives null. A bucket that is present but empty also gives null from
            // pollFirst, yet it is still moved to the head and is not removed here.
            LinkedEntryCache.LinkedEntry entry = buckets.map.get(n);
            if (entry == null) {
                pooled = null;
            } else {
                pooled = entry.values.pollFirst();
                // move the used bucket to the front of the list
                if (buckets.head != entry) {
                    buckets.unlink(entry);
                    LinkedEntryCache.LinkedEntry<Bitmap> head = buckets.head;
                    if (head == null) {
                        buckets.head = entry;
                        buckets.tail = entry;
                    } else {
                        entry.next = head;
                        head.prev = entry;
                        buckets.head = entry;
                    }
                }
            }
        }
        if (pooled != null) {
            synchronized (this) {
                pooledBitmaps.remove(pooled);
            }
        }
        Bitmap bitmap = (Bitmap) pooled;
        // A bitmap that fails isReusable has already left the bucket and the set, so it is dropped
        // and null is returned. A good bitmap is filled with color 0 (fully transparent) before it
        // is handed out.
        if (bitmap != null && isReusable(bitmap)) {
            bitmap.eraseColor(0);
            return bitmap;
        }
        return null;
    }

    public final Object evictOldest() {
        LinkedEntryCache<Bitmap> buckets = this.buckets;
        Object pooled;
        synchronized (buckets) {
            LinkedEntryCache.LinkedEntry<Bitmap> tail = buckets.tail;
            pooled = null;
            // Empty buckets met at the tail are unlinked and dropped from the map, including one
            // emptied by this very poll. The loop ends at the first bitmap found, or returns null
            // once no bucket is left.
            while (pooled == null && tail != null) {
                pooled = tail.values.pollLast();
                if (tail.values.isEmpty()) {
                    buckets.unlink(tail);
                    buckets.map.remove(tail.key);
                }
                tail = buckets.tail;
            }
        }
        if (pooled != null) {
            synchronized (this) {
                pooledBitmaps.remove(pooled);
            }
            return pooled;
        }
        return pooled;
    }
}
