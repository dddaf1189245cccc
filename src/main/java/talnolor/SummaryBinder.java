package talnolor;

import de.talnolor.ui.view.ComplexButton;

/**
 * Sets a button's summary text from a settings key.
 */
public final class SummaryBinder implements UnaryFunction {
    public final ComplexButton summaryView;
    public final PriceFormatter formatter;

    public SummaryBinder(ComplexButton summaryView, PriceFormatter formatter) {
        this.summaryView = summaryView;
        this.formatter = formatter;
    }

    @Override
    public final Object invoke(Object it) {
        // A null input leaves result null and clears the summary; otherwise the formatter's
        // train-position-mode label for the key is shown.
        String result = null;
        if (it != null) {
            PriceFormatter formatter = this.formatter;
            SettingsKey key = (SettingsKey) it;
            result = formatter.getTrainPosModeLabel(key);
        }
        summaryView.setSummaryText(result);
        return Unit.a;
    }
}
