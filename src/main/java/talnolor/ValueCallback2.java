/*
 * Callback that takes a single primitive int.
 */
package talnolor;

public interface ValueCallback2 {

    public void accept(int arg1);
}
