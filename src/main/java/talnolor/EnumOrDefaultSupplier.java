/*
 * Lazy supplier whose kind picks the value. Kind 0 builds an enum serializer over all
 * EntitlementStatus values under a fixed serial name, and any other kind returns
 * OperatorInfo.create().
 */
package talnolor;

import de.talnolor.data.ticketing.EntitlementMeta;

public final class EnumOrDefaultSupplier implements NoArgFunction {
    public final int kind;

    public EnumOrDefaultSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:

                EntitlementMeta.Companion companion = EntitlementMeta.Companion;

                return EnumSerializer.create("de.talnolor.spf.service.EntitlementStatus", EntitlementStatus.values());

            default:

                return OperatorInfo.create();
        }
    }
}
