package talnolor;

/**
 * Declares a pair of start and stop callbacks, with no arguments and no results.
 */
public interface StartStopCallback {
    void start();

    void stop();
}
