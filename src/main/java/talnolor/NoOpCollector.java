/*
 * Shared flow collector that drops each emitted value and returns Unit at once, without
 * suspending.
 */
package talnolor;

public final class NoOpCollector implements FlowCollector2<Object> {
    public static final NoOpCollector instance;

    static {
        instance = new NoOpCollector();
    }

    @Override
    public final Object emit(Object object, Continuation2<? super Unit> continuation2) {
        return Unit.INSTANCE;
    }
}
