/*
 * Lazy serializer supplier: kind 0 yields an ArrayListSerializer of RequestOptionTrigger elements,
 * and any other kind yields the ModelSerializers serializer.
 */
package talnolor;

import de.talnolor.model.ModelSerializers;

public final class OptionTriggerFactory implements Function0 {
    public final int kind;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // A new list serializer is created on each invocation.
                return new ArrayListSerializer(RequestOptionTrigger.RequestOptionTriggerSerializer.INSTANCE);
            default:
                return ModelSerializers.serializer();
        }
    }

    public OptionTriggerFactory(int i) {
        this.kind = i;
    }
}
