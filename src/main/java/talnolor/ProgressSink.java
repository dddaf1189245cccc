/*
 * Declares a receiver that can be reset and can report its current progress as an int.
 */
package talnolor;

public interface ProgressSink {
    void reset();

    int progress();
}
