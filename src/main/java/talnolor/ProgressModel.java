/*
 * Reports a time in milliseconds as a long through one getter.
 */
package talnolor;

public interface ProgressModel {
    long getTimeMillis();
}
