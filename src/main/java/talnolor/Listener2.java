/*
 * Callback interface that receives NotificationEvent instances through onEvent.
 */
package talnolor;

public interface Listener2 {
    void onEvent(NotificationEvent event);
}
