/*
 * Rearranges the bits of an int using three fixed masks, shifts and ORs.
 */
package talnolor;

public final class BitMixer {
    public static final int mixBits(int changed) {
        int lowMask = 0x12492492 & changed;
        int highMask = 0x24924924 & changed;
        return changed & 0xc9249249 | (highMask >> 1 | lowMask) | lowMask << 1 & highMask;
    }
}
