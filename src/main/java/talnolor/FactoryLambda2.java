/*
 * Single no-arg factory that switches on kind. Kind 0 builds a StateFlowHolder with the string
 * serializer passed as both arguments, and any other value returns ChgTimeProfile.create().
 */
package talnolor;

public final class FactoryLambda2 implements NoArgFunction {
    public final int kind;

    public FactoryLambda2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                StringSerializer2 serializer = StringSerializer2.INSTANCE;
                return new StateFlowHolder<>(serializer, serializer);
            default:
                return ChgTimeProfile.create();
        }
    }
}
