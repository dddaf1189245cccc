/*
 * Hands each consumed AppEvent, unchanged, to the wrapped listener's accept method.
 */
package talnolor;

public final class EventForwarder implements EventConsumer {
    public final EventListener handler;

    public EventForwarder(EventListener handler) {
        this.handler = handler;
    }

    @Override
    public void consume(AppEvent event) {
        handler.accept(event);
    }
}
