/*
 * Callback interface that receives one message as a string on each call.
 */
package talnolor;

public interface MessageListener<T> {
    void onMessage(String str);
}
