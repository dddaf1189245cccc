/*
 * Single-method source of a time value in milliseconds.
 */
package talnolor;

public interface TimeProvider {
    long getMillis();
}
