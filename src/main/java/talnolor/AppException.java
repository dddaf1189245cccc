package talnolor;

/**
 * Unchecked, so callers need not declare it. Open, so that coded variants can extend it.
 */
public class AppException extends RuntimeException {
    public AppException(String message) {
        super(message);
    }

    public AppException(String message, Throwable cause) {
        super(message, cause);
    }
}
