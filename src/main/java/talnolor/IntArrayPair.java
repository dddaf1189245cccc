/*
 * Holds two int arrays by reference, so callers that share the arrays see each other's changes.
 */
package talnolor;

public final class IntArrayPair {
    public final int[] first;
    public final int[] second;

    public IntArrayPair(int[] iArr, int[] iArr2) {
        this.first = iArr;
        this.second = iArr2;
    }
}
