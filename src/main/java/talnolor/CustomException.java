/*
 * Checked exception that carries only a message and has a fixed serialization id.
 */
package talnolor;

public final class CustomException extends Exception {
    private static final long serialVersionUID = 6103082174975999362L;

    public CustomException(String str) {
        super(str);
    }
}
