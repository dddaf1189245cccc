/*
 * Callback that receives a single boolean result through onResult.
 */
package talnolor;

public interface BooleanCallback2 {
    void onResult(boolean z);
}
