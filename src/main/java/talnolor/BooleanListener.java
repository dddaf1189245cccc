/*
 * Callback with one method that is handed a boolean value.
 */
package talnolor;

public interface BooleanListener {
    void onChanged(boolean value);
}
