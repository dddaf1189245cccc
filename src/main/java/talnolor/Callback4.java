/*
 * Single-method callback that receives an EventSource.Event as its only argument.
 */
package talnolor;

public interface Callback4 {
    void onEvent(EventSource.Event event);
}
