/*
 * Declares the single shared constant NO_VALUE, equal to zero.
 */
package talnolor;

public interface IntConstants {
    public static final int NO_VALUE = 0;
}
