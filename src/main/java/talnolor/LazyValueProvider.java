/*
 * Supplier whose id, fixed at construction, selects what invoke returns: 0 gives a list serializer
 * of ErrorDto, 1 the default serializers, and any other id a list serializer of request option
 * triggers.
 */
package talnolor;

public final class LazyValueProvider implements NoArgFunction {
    public final /* synthetic */ int $r8$classId;

    public LazyValueProvider(int i) {
        this.$r8$classId = i;
    }

    @Override // talnolor.NoArgFunction
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                return new ElementListSerializer<>(ErrorDto.Companion.serializer);
            case 1:
                return DefaultSerializers.create();
            default:
                return new ElementListSerializer<>(RequestOptionTrigger.RequestOptionTriggerSerializer.INSTANCE);
        }
    }
}
