/*
 * Unchecked wrapper carrying a throwable under a fixed message saying it came from non-Glide code.
 */
package talnolor;

public final class NonGlideRuntimeException extends RuntimeException {
    private static final long serialVersionUID = -7530898992688511851L;

    public NonGlideRuntimeException(Throwable cause) {
        super("Unexpected exception thrown by non-Glide code", cause);
    }
}
