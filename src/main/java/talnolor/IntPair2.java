package talnolor;

/**
 * Holds an immutable pair of ints, width and height, that only the constructor sets.
 */
public final class IntPair2 {
    public final int width;
    public final int height;

    public IntPair2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
