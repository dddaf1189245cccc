package de.talnolor.data.history.viewmodels;

/**
 * The take-me-there bar at the top of the history list, scrolling with it.
 */
public class TakeMeThereBarHistoryViewModel extends HistoryViewModel {
    public TakeMeThereBarHistoryViewModel() {
        super(3);
    }
}
