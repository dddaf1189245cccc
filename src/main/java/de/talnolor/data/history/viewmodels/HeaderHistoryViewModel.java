package de.talnolor.data.history.viewmodels;

/**
 * A section header of the history list; a title of 0 shows no text.
 */
public class HeaderHistoryViewModel extends HistoryViewModel {
    private final int titleRes;

    public HeaderHistoryViewModel(int titleRes) {
        super(5);
        this.titleRes = titleRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    @Override
    public boolean areContentsTheSame(HistoryViewModel other) {
        return super.areContentsTheSame(other) && ((HeaderHistoryViewModel) other).titleRes == titleRes;
    }
}
