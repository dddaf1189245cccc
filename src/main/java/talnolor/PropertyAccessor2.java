package talnolor;

/**
 * Contract for a two-receiver property: a delegate lookup taking both receivers, plus a getter
 * that is itself a two-argument function.
 */
public interface PropertyAccessor2<D, E, V> extends t09<V>, TwoArgFunction<D, E, V> {
    Object getDelegate(D receiver1, E receiver2);

    PropertyAccessor2.Getter<D, E, V> getGetter();

    interface Getter<D, E, V> extends t09.a<V>, TwoArgFunction<D, E, V> {
    }
}
