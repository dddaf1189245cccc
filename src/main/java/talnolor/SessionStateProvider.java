/*
 * Exposes a ProvidedState, plus a nested listener that is told via onFinished.
 */
package talnolor;

public interface SessionStateProvider {

    ProvidedState getState();

    interface Listener {
        void onFinished();
    }
}
