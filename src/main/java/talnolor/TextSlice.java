/*
 * Mutable slice of a char array between start and end; length() returns end minus start.
 */
package talnolor;

public final class TextSlice {
    public char[] chars;
    public int flags;
    public int end;
    public int start;

    public final int length() {
        return this.end - this.start;
    }

    @Override
    public final String toString() {
        return "";
    }
}
