/*
 * Supplies a time value as a long.
 */
package talnolor;

public interface TimestampProvider2 {
    long getTime();
}
