/*
 * No-argument callback that resets the shared flow's value to null and returns Unit.
 */
package talnolor;

public final class ClearFieldAction implements NoArgFunction {

    public final ConfigFlow $configFlow;

    public ClearFieldAction(ConfigFlow configFlow) {
        this.$configFlow = configFlow;
    }

    @Override
    public final Object invoke() {
        this.$configFlow.value = null;
        return Unit.INSTANCE;
    }
}
