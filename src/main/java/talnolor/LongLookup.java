/*
 * Interface mapping a String key to a boxed Long, so an implementation can return null.
 */
package talnolor;

public interface LongLookup {
    Long findLong(String key);
}
