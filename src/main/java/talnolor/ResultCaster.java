/*
 * Passes its argument through, cast to ResultState.Value; null passes, and other types throw
 * ClassCastException.
 */
package talnolor;

public final class ResultCaster implements t36 {
    @Override
    public final Object invoke(Object obj) {
        return (ResultState.Value) obj;
    }
}
