/*
 * Keeps one process-wide listener registry in a mutable static field.
 */
package talnolor;

public abstract class ListenerHolder {
    public static ListenerRegistry listener;

    public interface Callback2 {

        void onEvent();

    }
}
