/*
 * Callback interface receiving one double value per call.
 */
package talnolor;

public interface DoubleCallback {
    void onValue(double d);
}
