/*
 * Writes a collection by handing each element, in iteration order, to a delegate element writer.
 */
package talnolor;

public final class IterableAdapter extends ElementWriter {
    public final ElementWriter delegate;

    public IterableAdapter(ElementWriter delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void write(ValueWriter writer, Object value) {
        Iterable iterable = (Iterable) value;
        // A null collection writes nothing; a value that is not Iterable fails the cast above.
        if (iterable != null) {
            for (Object element : iterable) {
                this.delegate.write(writer, element);
            }
        }
    }
}
