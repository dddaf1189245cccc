/*
 * Signals a failed argument check with a message and adds nothing beyond IllegalArgumentException.
 */
package talnolor;

public final class ArgumentCheckException extends IllegalArgumentException {
    public ArgumentCheckException(String str) {
        super(str);
    }
}
