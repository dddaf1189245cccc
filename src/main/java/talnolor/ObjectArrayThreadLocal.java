package talnolor;

/**
 * Gives each thread its own Object array of the fixed size, created on that thread's first get.
 */
public final class ObjectArrayThreadLocal extends ThreadLocal<Object[]> {
    public final int size;

    public ObjectArrayThreadLocal(int initialValue) {
        this.size = initialValue;
    }

    @Override
    // java.lang.ThreadLocal
    public final Object[] initialValue() {
        return new Object[this.size];
    }
}
