/*
 * Serves module info from the HashMap given at construction; the same map object is returned, so
 * later changes to it show through.
 */
package talnolor;

import java.util.HashMap;
import java.util.Map;

public final class MapSupplier implements ReactModuleInfoProvider {
	public final HashMap map;

	public MapSupplier(HashMap hashMap) {
		this.map = hashMap;
	}

	@Override
	public final Map getModuleInfos() {
		return this.map;
	}
}
