/*
 * Wraps a coroutine context together with a Throwable. Every context operation delegates to left,
 * so exception travels only as a field and never affects lookups, folding, key removal or
 * combination.
 */
package talnolor;

public final class CombinedContextWrapper implements CoroutineContext2 {
    public final CoroutineContext2 left;
    public final Throwable exception;

    public CombinedContextWrapper(CoroutineContext2 left, Throwable exception) {
        this.left = left;
        this.exception = exception;
    }

    @Override
    public final <R> R fold(R initial, TwoArgFunction<? super R, ? super Element2, ? extends R> operation) {
        return left.fold(initial, operation);
    }

    @Override
    public final <E extends Element2> E get(Key2<E> key) {
        return left.get(key);
    }

    @Override
    public final CoroutineContext2 minusKey(Key2<?> key) {
        return left.minusKey(key);
    }

    @Override
    public final CoroutineContext2 plus(CoroutineContext2 context) {
        // The result comes from left alone, so the combined context no longer carries exception.
        return left.plus(context);
    }
}
