/*
 * Callback that receives a ByteStreamCopier through its single onEvent method.
 */
package talnolor;

public interface EventHandler2 {
    void onEvent(ByteStreamCopier ByteStreamCopier);
}
