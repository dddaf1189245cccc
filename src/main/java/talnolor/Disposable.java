/*
 * Single-method contract for objects that can be disposed of.
 */
package talnolor;

public interface Disposable {
    void dispose();
}
