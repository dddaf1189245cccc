package de.talnolor.data.history.viewmodels;

/**
 * The hint that stands in the history list while it shows no item, with the text to show and the
 * text of its button (0 for no button).
 */
public class EmptyListTextHistoryViewModel extends HistoryViewModel {
    private final int textRes;
    private final int buttonRes;

    public EmptyListTextHistoryViewModel(int textRes, int buttonRes) {
        super(4);
        this.textRes = textRes;
        this.buttonRes = buttonRes;
    }

    public int getTextRes() {
        return textRes;
    }

    public int getButtonRes() {
        return buttonRes;
    }

    @Override
    public boolean areContentsTheSame(HistoryViewModel other) {
        return super.areContentsTheSame(other)
                && ((EmptyListTextHistoryViewModel) other).textRes == textRes
                && ((EmptyListTextHistoryViewModel) other).buttonRes == buttonRes;
    }
}
