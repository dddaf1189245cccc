/*
 * No-argument function that passes the source's action to the callback, then returns Unit. It
 * reads the action when invoked, not when constructed.
 */
package talnolor;

public final class ProviderCallbackInvoker implements NoArgFunction {
    public final UnaryFunction callback;
    public final UserMessageActionUi source;

    public ProviderCallbackInvoker(UnaryFunction callback, UserMessageActionUi source) {
        this.callback = callback;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        UserMessageAction action = this.source.action;
        this.callback.invoke(action);
        return Unit.INSTANCE;
    }
}
