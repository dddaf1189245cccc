/*
 * Declares one method that yields a long value.
 */
package talnolor;

public interface LongValueProvider {
    long getLong();
}
