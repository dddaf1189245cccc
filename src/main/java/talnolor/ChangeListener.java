/*
 * Lets StateSubscriber objects register for and unregister from change notifications.
 */
package talnolor;

public interface ChangeListener {
    void addListener(StateSubscriber subscriber);

    void removeListener(StateSubscriber subscriber);
}
