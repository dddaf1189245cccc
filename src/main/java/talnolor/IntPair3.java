/*
 * Holds two ints; the constructor takes width first, then height.
 */
package talnolor;

public final class IntPair3 {
    public final int height;
    public final int width;

    public IntPair3(int i, int i2) {
        this.width = i;
        this.height = i2;
    }
}
