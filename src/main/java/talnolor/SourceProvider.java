/*
 * Outline factory that ignores size, layout direction and density, and always wraps the stored
 * path in a generic outline.
 */
package talnolor;

public final class SourceProvider implements MeasurePolicyFactory {
    public final OutlinePath lockSource;

    public SourceProvider(OutlinePath lockSource) {
        this.lockSource = lockSource;
    }

    @Override
    public final Outline create(long size, LayoutDirection layoutDirection, Density density) {
        return new Outline.Generic(this.lockSource);
    }
}
