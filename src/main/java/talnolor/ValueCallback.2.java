package talnolor;

/**
 * A callback receiving a single value.
 */
public interface ValueCallback<O> {
    /**
     * Receives the result of an operation.
     */
    void onValue(O result);
}
