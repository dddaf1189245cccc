/*
 * Value type for paragraph indentation, holding one packed text unit for the first line and one
 * for the following lines, compared by value.
 */
package talnolor;

public final class TextIndent {
    /**
     * Default with no indent on any line.
     */
    public static final TextIndent ZERO = new TextIndent(TextUnits.fromInt(0), TextUnits.fromInt(0));
    public final long firstLine;
    public final long restLine;

    public TextIndent(long j, long j2) {
        this.firstLine = j;
        this.restLine = j2;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextIndent)) {
            return false;
        }
        TextIndent textIndent = (TextIndent) other;
        // Both fields must match for equality, compared with packedEquals rather than as raw
        // longs.
        return TextUnit.packedEquals(this.firstLine, textIndent.firstLine) && TextUnit.packedEquals(this.restLine, textIndent.restLine);
    }

    @Override
    public int hashCode() {
        TextUnitType[] types = TextUnit.typeTable;
        // The hash combines both longs as 31 times the firstLine hash plus the restLine hash.
        return Long.hashCode(this.restLine) + Long.hashCode(this.firstLine) * 31;
    }

    @Override
    public String toString() {
        return "TextIndent(firstLine=" + TextUnit.formatPacked(this.firstLine) + ", restLine=" + TextUnit.formatPacked(this.restLine) + ")";
    }
}
