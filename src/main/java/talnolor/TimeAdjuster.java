/*
 * Contract that turns a long time value into an adjusted one, guided by a boolean flag.
 */
package talnolor;

public interface TimeAdjuster {
    long adjust(long j, boolean z);
}
