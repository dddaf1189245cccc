/*
 * Function0 whose result depends on the type code: 0 yields a fresh empty ArrayList, and any other
 * value yields a list serializer for WalkCircle elements.
 */
package talnolor;

import java.util.ArrayList;

public final class CollectionSupplier implements Function0 {
    public final int $type;

    public CollectionSupplier(int i) {
        this.$type = i;
    }

    @Override
    public final Object invoke() {
        switch (this.$type) {
            case 0:
                return new ArrayList<>();
            default:
                return new ArrayListSerializer<>(WalkCircle.WalkCircleSerializer.INSTANCE);
        }
    }
}
