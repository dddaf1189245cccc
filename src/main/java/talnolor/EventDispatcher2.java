/*
 * Contract for handling a named event together with a lifecycle provider and a callback.
 */
package talnolor;

public interface EventDispatcher2 {
    void handleEvent(String str, LifecycleProvider lifecycleProvider, EventCallback callback);
}
