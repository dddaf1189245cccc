/*
 * Checked exception whose static code is fixed at zero.
 */
package talnolor;

public final class ConstantException extends Exception {
    public static final int code;

    static {
        code = 0;
    }
}
