/*
 * A ScreenElement that can also be shut through close().
 */
package talnolor;

public interface CloseableScreen extends ScreenElement {
    void close();
}
