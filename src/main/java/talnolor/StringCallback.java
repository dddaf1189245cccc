/*
 * Callback interface that delivers one String result through onResult.
 */
package talnolor;

public interface StringCallback {
    void onResult(String str);
}
