package talnolor;

/**
 * A callback performing an action without arguments.
 */
public interface ActionCallback {
    /**
     * Takes no arguments and returns no result.
     */
    void perform();
}
