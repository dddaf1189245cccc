/*
 * Chooses its result from the int fixed at construction: 0 returns Provider3.create(), and any
 * other value returns Unit with nothing else done.
 */
package talnolor;

public final class ProviderFunction2 implements NoArgFunction {
    public final int switching_field;

    public ProviderFunction2(int i) {
        this.switching_field = i;
    }

    @Override // talnolor.NoArgFunction
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                return Provider3.create();
            default:
                return Unit.INSTANCE;
        }
    }
}
