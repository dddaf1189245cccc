/*
 * When the incoming flag is true, it selects the entire start text and focuses the start field. It
 * copies the current ClickEvent with a range from 0 to the text's length, hands that copy to the
 * suggestion view model, then requests start focus. A false flag does nothing, and every call
 * returns ghi.a.
 */
package talnolor;

public final class TextReplacementCallback implements UnaryFunction {
    public final ResultsViewModel resultsViewModel;
    public final amb textLookup;

    public TextReplacementCallback(ResultsViewModel resultsViewModel, amb textLookup) {
        this.resultsViewModel = resultsViewModel;
        this.textLookup = textLookup;
    }

    @Override
    public final Object invoke(Object value) {

        // Unboxing throws NullPointerException if the value is null.
        boolean focused = (Boolean) value;
        if (focused) {
            ResultsViewModel owner = resultsViewModel;
            SuggestionViewModel suggestionViewModel = owner.getViewModel();
            ValueHolder2 textState = textLookup;
            ClickEvent current = (ClickEvent) textState.getValue();
            int selectionStart = 0;
            int selectionEnd = ((ClickEvent) textState.getValue()).annotatedText.text.length();
            // For text of six characters the range packs 0 and 6 into one long.
            long range = TextRangeUtils.packRange(selectionStart, selectionEnd);
            ClickEvent selected = ClickEvent.copy(current, null, range, 5);
            suggestionViewModel.updateStartText(selected);
            owner.getViewModel().focusStart();
        }
        return ghi.a;
    }
}
