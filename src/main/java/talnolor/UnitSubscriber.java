package talnolor;

/**
 * TypedObserver specialised to Unit values.
 */
public interface UnitSubscriber<V> extends TypedObserver<Unit> {
}
