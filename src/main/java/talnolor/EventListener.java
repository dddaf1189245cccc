/*
 * Callback with one method that takes each EventPayload passed to it.
 */
package talnolor;

@SerializerAnnotation
public interface EventListener {
    void accept(EventPayload event);
}
