/*
 * Pairs a MapSettingsHolder with a MobilityMapState in argument order; other types throw
 * ClassCastException.
 */
package talnolor;

import kotlin.Pair;

public final class PairFactory3 implements TwoArgFunction {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return new Pair<>((MapSettingsHolder) obj, (MobilityMapState) obj2);
    }
}
