/*
 * Returns a fresh ProviderDefaults.create() result when id is 0, and the shared
 * ReadWriteStore.DEFAULT for any other id.
 */
package talnolor;

public final class ProviderFunction implements NoArgFunction {
    public final int id;

    public ProviderFunction(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return ProviderDefaults.create();
            default:
                return ReadWriteStore.DEFAULT;
        }
    }
}
