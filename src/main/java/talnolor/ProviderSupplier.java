/*
 * Returns DefaultValueFactory.create() when selector is 0 and a new MediaTypeDetector for any
 * other value. The choice is made again on every call.
 */
package talnolor;

public final class ProviderSupplier implements NoArgFunction {
    public final int selector;

    public ProviderSupplier(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0: {
                return DefaultValueFactory.create();
            }
            default:
                break;
        }
        return new MediaTypeDetector();
    }
}
