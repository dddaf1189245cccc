/*
 * Supplies a time value in milliseconds through getTimeMillis.
 */
package talnolor;

public interface TimeSource2 {
    long getTimeMillis();
}
