/*
 * Supplies one of three serializers, chosen by the kind fixed at construction. Kind 0 gives an
 * enum serializer for EntitlementLoadingState, and kind 1 gives FeatureType.create(). Any other
 * value, for example 2 or −1, gives a serializer for lists of strings.
 */
package talnolor;

import de.talnolor.data.ticketing.EntitlementMeta;

public final class LoadingStateFactory implements NoArgFunction {
    public final int kind;
    public LoadingStateFactory(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                EntitlementMeta.Companion companion = EntitlementMeta.Companion;
                return EnumSerializers.create("de.talnolor.data.ticketing.EntitlementLoadingState", EntitlementLoadingState.values());
            }
            case 1: {
                return FeatureType.create();
            }
            default: {
                return new ListValueSerializer<>(StringValueSerializer.INSTANCE);
            }
        }
    }
}
