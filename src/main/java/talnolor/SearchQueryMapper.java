/*
 * Two-argument function that turns suggestion text and an optional icon source into text
 * highlighted by the item's highlightMatches.
 */
package talnolor;

public final class SearchQueryMapper implements h46 {
    public final LocationSuggestionItem item;

    public SearchQueryMapper(LocationSuggestionItem locationSuggestionItem) {
        item = locationSuggestionItem;
    }

    @Override // haf.h46
    public final Object invoke(Object obj, Object obj2) {
        IconSource iconSource = (IconSource) obj2;
        CharSequence charSequence = (CharSequence) obj;
        LocationSuggestionItem locationSuggestionItem = item;
        // A non-null icon label replaces the text; for example, text "ab" with label "abc"
        // highlights "abc". With neither present, null is returned.
        if (iconSource != null) {
            String str = iconSource.label;
            if (str != null) {
                charSequence = str;
            }
        }
        if (charSequence == null) {
            return null;
        }
        return locationSuggestionItem.highlightMatches(charSequence);
    }
}
