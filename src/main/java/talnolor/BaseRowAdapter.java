package talnolor;

/**
 * Base for adapters that build one {@code RowType} object per data row.
 *
 * @param <RowType> the object type which the adapter builds out of each data row
 */
public abstract class BaseRowAdapter<RowType> extends MappedQuery<RowType> {

    public BaseRowAdapter(UnaryFunction query) {
        super(query);
    }

    /**
     * Notified once the adapter's work has finished.
     */
    public interface Callback2 {
        void onComplete();
    }
}
