/*
 * Single-method interface for anything that reports a current long value.
 */
package talnolor;

public interface ValueProvider {
    long currentValue();
}
