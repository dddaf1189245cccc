/*
 * Makes a new object on each invoke, chosen by type: 0 gives a ToggleState starting false, and any
 * other value uses DefaultFactory.create.
 */
package talnolor;

public final class ProviderFactory implements NoArgFunction {
    public final int type;

    public ProviderFactory(int i) {
        this.type = i;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return new ToggleState(false);
            default:
                return DefaultFactory.create();
        }
    }
}
