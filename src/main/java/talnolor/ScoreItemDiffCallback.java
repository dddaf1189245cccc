package talnolor;

/**
 * Checks whether the packed position of the first item lies within the bounds of the second.
 */
public final class ScoreItemDiffCallback implements DiffCallback {
    @Override
    public final boolean areItemsTheSame(ScoreValues oldItem, ScoreValues newItem) {
        long center = oldItem.getCenter();
        // The center packs x in the high 32 bits and y in the low 32 bits, both as float bits.
        // Left and top are inclusive and right and bottom exclusive, so a point exactly on the
        // right edge does not match.
        return Float.intBitsToFloat((int) (center >> 32)) >= newItem.left &&
                Float.intBitsToFloat((int) (center & 0xFFFFFFFF)) >= newItem.top &&
                Float.intBitsToFloat((int) (center >> 32)) < newItem.right &&
                Float.intBitsToFloat((int) (center & 0xFFFFFFFF)) < newItem.bottom;
    }
}
