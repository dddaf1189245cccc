/*
 * Holds a single int constant, DEFAULT_VALUE, fixed at 0.
 */
package talnolor;

public final class ViewConstants {
    public static final int DEFAULT_VALUE = 0;
}
