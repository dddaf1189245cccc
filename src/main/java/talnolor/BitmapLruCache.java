/*
 * Keeps bitmap drawables keyed by tile requests in a cache whose size is counted in kilobytes.
 * When an entry leaves, if a pool is attached and the old drawable still has a bitmap, a mutable
 * ARGB_8888 copy of that bitmap goes into the pool wrapped in a soft reference.
 */
package talnolor;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.SoftReference;

public final class BitmapLruCache extends LruCache4 {
   public BitmapPool3 softReferences;

   public BitmapLruCache(int size) {
      super(size);
   }

   @Override
   public final void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
      TileRequest tileRequest = (TileRequest) key;
      BitmapDrawable oldDrawable = (BitmapDrawable) oldValue;
      super.entryRemoved(evicted, tileRequest, oldDrawable, (BitmapDrawable) newValue);

      BitmapPool3 softReferences = this.softReferences;
      if (softReferences == null || oldDrawable.getBitmap() == null) return;

      // The copy has pixels of its own, so pooled bitmaps are separate from the removed drawable;
      // a null copy is skipped.
      Bitmap bitmap = oldDrawable.getBitmap().copy(Bitmap.Config.ARGB_8888, true);
      if (bitmap != null) {
         SoftReference<Bitmap> reference = new SoftReference<>(bitmap);
         softReferences.pool.add(reference);
      }
   }

   @Override
   public final int sizeOf(Object key, Object value) {
      // Integer division: a bitmap with 262144 allocated bytes counts as 256, and one under 1024
      // bytes counts as 0.
      return ((BitmapDrawable) value).getBitmap().getAllocationByteCount() / 1024;
   }
}
