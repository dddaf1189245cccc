/*
 * Factory callback whose int picks what it builds. 0 returns an xz over the cart product
 * serializer. Any other value returns an xp2 for Location, built from the Location serializer
 * wrapped by zq0.c and an empty x09 array.
 */
package talnolor;

import de.talnolor.data.history.SmartLocationCandidateImpl;
import de.talnolor.model.Location;

import kotlin.jvm.internal.Reflection;

public final class ViewModelFactoryLambda implements r36 {
    public final int context;

    public ViewModelFactoryLambda(int i) {
        this.context = i;
    }

    @Override
    public final Object invoke() {
        switch (this.context) {
            case 0:
                return new xz<>(CartProduct2.CartProductSerializer.instance);
            default:
                SmartLocationCandidateImpl.Companion companion = SmartLocationCandidateImpl.Companion;
                return new xp2<>(Reflection.getOrCreateKotlinClass(Location.class), zq0.c(Location.LocationSerializer.INSTANCE), new x09[0]);
        }
    }
}
