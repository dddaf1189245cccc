package talnolor;

public interface Measurer {
    /**
     * Measures a packed long value against the given density.
     */
    float measure(long j, Density density);
}
