/*
 * Builds a platform network request from the given capabilities and transports, and removes any
 * default capability that was not asked for. Capabilities the builder rejects, whether being added
 * or removed, are logged and skipped, while a rejected transport type is not caught.
 */
package talnolor

import android.net.NetworkRequest

fun buildNetworkRequest(capabilities: IntArray, transports: IntArray): NetworkRequestCompat {
	val builder = NetworkRequest.Builder()
	for (capability in capabilities) {
		try {
			builder.addCapability(capability)
		} catch (illegalArgument: IllegalArgumentException) {
			Logger.get().warning(NetworkRequestCompat.TAG, "Ignoring adding capability '" + capability + '\'', illegalArgument)
		}
	}
	// For example, a default capability missing from the capabilities array is removed, so the
	// request demands only what was listed.
	for (capability in defaultCapabilities) {
		if (!capabilities.contains(capability))
			try {
				builder.removeCapability(capability)
			} catch (illegalArgument: IllegalArgumentException) {
				Logger.get().warning(NetworkRequestCompat.TAG, "Ignoring removing default capability '" + capability + '\'', illegalArgument)
			}
	}
	for (transportTypeItem in transports) {
		builder.addTransportType(transportTypeItem)
	}
	return NetworkRequestCompat(builder.build())
}
