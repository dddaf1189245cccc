/*
 * Creates a new Scale2D of 1 by 1 on every call.
 */
package talnolor;

public final class ScaleFactory {
    public static Scale2D unitScale() {
        return new Scale2D(1.0f, 1.0f);
    }
}
