/*
 * Callback interface that receives a selected index as an int.
 */
package talnolor;

public interface IntCallback {
    void onIndexSelected(int i);
}
