/*
 * Holds two int flag words and reports their bitwise OR as one value.
 */
package talnolor;

public final class CombinedFlags {
    public int flagsLow;
    public int flagsHigh;

    public final int getFlags() {
        return this.flagsLow | this.flagsHigh;
    }
}
