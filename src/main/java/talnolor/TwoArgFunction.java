package talnolor;

/**
 * Two-argument function whose call returns R.
 */
public interface TwoArgFunction<P1, P2, R> extends Function2<R> {
    R invoke(P1 p1, P2 p2);
}
