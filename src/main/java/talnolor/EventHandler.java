/*
 * Callback that receives one observed event, of any payload type, per call.
 */
package talnolor;

public interface EventHandler {
    void handle(ObservedEvent<?> event);
}
