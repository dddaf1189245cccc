/*
 * A map lookup helper that returns one of two shared marker objects instead of null, so callers
 * can tell the cases apart by identity.
 */
package talnolor;

import java.util.HashMap;
import java.util.Map;

public final class SentinelMaps {
	public static final AbsentMarker absentMarker = new AbsentMarker();
	public static final NullMarker nullMarker = new NullMarker();

	// Tells a missing key apart from a key mapped to null
	public static Object lookupOrSentinel(String key, Map map) {
		// The cast makes any map that is not a HashMap throw ClassCastException.
		HashMap hashMap = (HashMap) map;
		if (!hashMap.containsKey(key)) {
			return absentMarker;
		}
		Object value = hashMap.get(key);
		return value == null ? nullMarker : value;
	}

	public static final class AbsentMarker {
	}

	public static final class NullMarker {
	}
}
