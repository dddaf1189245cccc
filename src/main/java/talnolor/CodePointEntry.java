/*
 * Immutable CharEntries.Entry that pairs one char with a code point, both set at construction.
 * Each getter returns its stored value unchanged.
 */
package talnolor;

public final class CodePointEntry
extends CharEntries.Entry {
    public final char character;
    public final int codePoint;

    public CodePointEntry(char character, int codePoint) {
        this.character = character;
        this.codePoint = codePoint;
    }

    @Override
    public final int getCodePoint() {
        return this.codePoint;
    }

    @Override
    public final char getCharacter() {
        return this.character;
    }
}
