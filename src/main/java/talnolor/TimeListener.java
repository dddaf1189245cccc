/*
 * Callback with one method that receives a time as a long.
 */
package talnolor;

public interface TimeListener {
    void onTimeChanged(long time);
}
