/*
 * A zero-argument callback whose kind picks the work: kind 0 dispatches the pending callbacks and
 * returns Unit, and any other kind returns LazyDefaults.create().
 */
package talnolor;

public final class CallbackProvider implements NoArgFunction {
    public final int kind;

    public CallbackProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                PendingCallbacks.INSTANCE.dispatch();
                return Unit.INSTANCE;
            default:
                return LazyDefaults.create();
        }
    }
}
