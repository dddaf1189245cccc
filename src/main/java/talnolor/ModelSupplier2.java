/*
 * Function0 whose result depends on the type code: 0 returns ModelDefaults.create(), and any other
 * value returns LocationType.create().
 */
package talnolor;

import de.talnolor.model.LocationType;
import de.talnolor.model.ModelDefaults;

public final class ModelSupplier2 implements Function0 {
    public final int $type;

    public ModelSupplier2(int i) {
        this.$type = i;
    }

    @Override
    public final Object invoke() {
        switch (this.$type) {
            case 0:
                return ModelDefaults.create();
            default:
                return LocationType.create();
        }
    }
}
