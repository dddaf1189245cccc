package talnolor;

/**
 * A function of five arguments.
 */
public interface SuspendFunction5<P1, P2, P3, P4, P5, R> extends TypedMarker<R> {

    /**
     * Implementations may suspend.
     */
    public abstract R invoke(P1 p1, P2 p2, P3 p3, P4 p4, P5 p5);

}
