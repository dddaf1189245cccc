package talnolor;

public final class ElementListFactory {
    public static final int ZERO;

    static {
        ZERO = 0;
        // The created list is discarded.
        new ElementList<>(0);
    }

    /**
     * Creates a new ElementList instance with the given type parameter.
     * @return A new ElementList instance.
     */
    public static final <E> ElementList<E> create() {
        // Each call returns a new list built with a null argument.
        return new ElementList<>(null);
    }
}
