/*
 * Finds character boundaries with the platform's character BreakIterator; mapForward returns the
 * next boundary after an offset and mapBackward returns the last boundary before it.
 */
package talnolor;

import java.text.BreakIterator;

public final class CharacterBreakIterator extends TextBoundaryFinder {
    public final BreakIterator iterator;

    public CharacterBreakIterator(CharSequence charSequence) {
        BreakIterator instance = BreakIterator.getCharacterInstance();
        // The text is copied to a String once, so later edits to a mutable sequence are not seen.
        instance.setText(charSequence.toString());
        this.iterator = instance;
    }

    @Override
    public final int mapBackward(int i) {
        return this.iterator.preceding(i);
    }

    @Override
    public final int mapForward(int i) {
        return this.iterator.following(i);
    }
}
