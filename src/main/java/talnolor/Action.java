package talnolor;

/**
 * Parameterless callback with no result.
 */
public interface Action {
    void run();
}
