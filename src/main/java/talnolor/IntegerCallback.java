/*
 * Callback interface that receives one boxed Integer, which may be null.
 */
package talnolor;

public interface IntegerCallback {

    void onResult(Integer integer);
}
