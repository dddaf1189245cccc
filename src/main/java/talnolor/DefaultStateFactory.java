/*
 * Each invoke returns a new xz built with Feature2.FeatureSerializer.INSTANCE.
 */
package talnolor;

public final class DefaultStateFactory implements r36 {
    @Override
    public final Object invoke() {
        return new xz<>(Feature2.FeatureSerializer.INSTANCE);
    }
}
