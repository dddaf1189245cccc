/*
 * On invoke, builds one of two serializers picked by caseIndex: 0 gives an enum serializer over
 * BookingType values, and any other index returns SerializerFactory.create().
 */
package talnolor;

import de.talnolor.data.ticketing.EntitlementMeta;

public final class EntitlementTypesSupplier implements NoArgFunction {

    public final int caseIndex;


    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                EntitlementMeta.Companion companion = EntitlementMeta.Companion;
                return EnumSerializer.create("de.talnolor.spf.service.EntitlementBookeeType", BookingType.values());
            default:
                return SerializerFactory.create();
        }
    }

    public EntitlementTypesSupplier(int case_index) {
        this.caseIndex = case_index;
    }
}
