/*
 * Callback contract with one method that receives an EventPayload, marked with
 * SerializerAnnotation.
 */
package talnolor;

@SerializerAnnotation
public interface EventHandler3 {

    void handle(EventPayload option);
}
