/*
 * Composition-local type whose provide wraps a value in a ValueHolder with this local, the value,
 * a flag that is true only for null, the StructuralPolicy instance and true.
 */
package talnolor;

public final class StateHolder8<T> extends ProvidableLocal<T> {
    public final MutationPolicy<T> policy = StructuralPolicy.INSTANCE;

    public StateHolder8(NoArgFunction nullable) {
        super(nullable);
    }

    @Override
    public final ValueHolder<T> provide(T obj) {
        boolean z;
        MutationPolicy<T> policy = this.policy;
        if (obj == null) {
            z = true;
        } else {
            z = false;
        }
        ValueHolder<T> compositionLocalMap = new ValueHolder<>(this, obj, z, policy, true);
        return compositionLocalMap;
    }
}
