/*
 * Chooses the text shown for a location suggestion and highlights matches in it.
 */
package talnolor;

public final class SuggestionFormatter implements TwoArgFunction {
    public final LocationSuggestionItem formatter;

    public SuggestionFormatter(LocationSuggestionItem locationSuggestionItem) {
        this.formatter = locationSuggestionItem;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String str;
        CharSequence charSequence = (CharSequence) obj;
        IconSource iconSource = (IconSource) obj2;
        // An icon source's text, when present, takes precedence over the given text.
        if (iconSource != null && (str = iconSource.text) != null) {
            charSequence = str;
        }
        // Returns null when neither argument yields text, for example when both the text and the
        // icon are null.
        if (charSequence != null) {
            return this.formatter.highlightMatches(charSequence);
        }
        return null;
    }
}
