/*
 * Single-method contract for objects that release what they hold when dispose is called.
 */
package talnolor;

public interface Disposable2 {
    void dispose();
}
