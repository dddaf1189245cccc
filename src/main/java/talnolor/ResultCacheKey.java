/*
 * Contract for a keyed image cache supporting lookup, storing with extras and size, removal and
 * clearing.
 */
package talnolor;

import java.util.Map;

public interface ResultCacheKey {

  ImageMemoryCache.Value get(ImageMemoryCache.Key key);

  void set(ImageMemoryCache.Key key, CachedImage image, Map<String, ? extends Object> extras, long size);

  void clear();

  boolean remove(ImageMemoryCache.Key key);
}
