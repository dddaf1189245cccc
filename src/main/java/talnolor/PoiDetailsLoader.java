/*
 * A coroutine context element whose key is the Key2 singleton, so it can be looked up in a
 * context. collectAt takes a function from Long to R together with a continuation for R.
 */
package talnolor;

public interface PoiDetailsLoader extends CoroutineContext2.Element2 {
    @Override
    default CoroutineContext2.Key<?> getKey() {
        return PoiDetailsLoader.Key2.INSTANCE;
    }

    <R> Object collectAt(UnaryFunction<? super Long, ? extends R> unaryFunction, Continuation2<? super R> c);

    final class Key2 implements CoroutineContext2.Key<PoiDetailsLoader> {
        public static final PoiDetailsLoader.Key2 INSTANCE = new PoiDetailsLoader.Key2();
    }
}
