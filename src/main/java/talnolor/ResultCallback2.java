/*
 * Single-method callback that receives a Context2 result.
 */
package talnolor;

public interface ResultCallback2 {
    void onResult(Context2 result);
}
