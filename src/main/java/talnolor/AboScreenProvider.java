/*
 * A no-argument function whose result depends on the variant fixed at construction. Variant 0
 * yields the unit value, variant 1 a list serializer for layout blocks, and any other variant the
 * result of FallbackProvider.create().
 */
package talnolor;

import de.talnolor.dbabo.AboActivity;

public final class AboScreenProvider implements NoArgFunction {
    public final int variant;

    public AboScreenProvider(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                int requestCode = AboActivity.REQUEST_CODE;
                return UnitValue.INSTANCE;
            }
            case 1:
                return new ElementListSerializer<>(LayoutBlockDto.LayoutBlockDtoSerializer.INSTANCE);
            default:
                return FallbackProvider.create();
        }
    }
}
