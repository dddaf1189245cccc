package de.talnolor.data.history.viewmodels;

/**
 * One entry of the history list: a stored item, a header, a hint for an empty list or the
 * take-me-there bar. Its type picks the view that shows it.
 */
public abstract class HistoryViewModel {
    private final int type;

    protected HistoryViewModel(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Entries that show no item of their own stand once in the list, so their type is their id;
     * entries of an item override this.
     */
    public long getItemId() {
        return type;
    }

    /**
     * Entries of another type never show the same; subclasses add what else they show.
     */
    public boolean areContentsTheSame(HistoryViewModel other) {
        return other != null && other.type == type;
    }
}
