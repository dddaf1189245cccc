/*
 * Disk cache that stores nothing: get always returns null, and put discards what it is given.
 */
package talnolor;

import java.io.File;

public final class NullDiskCache implements DiskCache {
   @Override
   public File get(CacheKey key) {
      return null;
   }

   @Override
   public void put(CacheKey key, DataRequest writer) {
   }
}
