/*
 * Callback that receives two float values in a single call.
 */
package talnolor;

public interface FloatPairConsumer {
    void accept(float f, float f2);
}
