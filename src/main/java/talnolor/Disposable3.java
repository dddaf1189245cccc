/*
 * Contract with one close method that takes no arguments and returns nothing.
 */
package talnolor;

public interface Disposable3 {
    void close();
}
