/*
 * Exposes a value flow of gesture states for observers to read.
 */
package talnolor;

public interface StateFlowSource {
    ValueFlow<GestureState> getStateFlow();
}
