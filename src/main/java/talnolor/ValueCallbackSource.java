package talnolor;

/**
 * Takes value callbacks to notify; matches registers one and returns whether it was added.
 */
public interface ValueCallbackSource {
    boolean matches(ValueCallback2 callback);
}
