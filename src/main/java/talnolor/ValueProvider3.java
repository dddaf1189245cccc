/*
 * Requires an int resolved for each ValueKey, and by default offers null as the fallback value.
 */
package talnolor;

public interface ValueProvider3 {
  default Object getFallbackValue() {
    return null;
  }
  
  int resolveKey(ValueKey key);
}
