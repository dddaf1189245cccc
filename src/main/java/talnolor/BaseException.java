/*
 * Abstract checked exception base that carries only a message.
 */
package talnolor;

public abstract class BaseException extends Exception {
    private static final long serialVersionUID = -6680947977550962456L;

    public BaseException(String message) {
        super(message);
    }
}
