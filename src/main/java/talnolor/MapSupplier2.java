/*
 * React module-info provider that returns the same LinkedHashMap it was given, so the insertion
 * order is kept and later changes to the map show through.
 */
package talnolor;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MapSupplier2 implements ReactModuleInfoProvider {
    public final LinkedHashMap map;

    @Override
    public final Map getModuleInfos() {
        return this.map;
    }

    public MapSupplier2(LinkedHashMap linkedHashMap) {
        this.map = linkedHashMap;
    }
}
