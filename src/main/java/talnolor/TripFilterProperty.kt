/*
 * A property reference to ServerInfo.tripSearchRequestFilter. Its get casts the receiver to
 * ServerInfo, so any other type throws ClassCastException, and the companion exposes one shared
 * instance.
 */
package talnolor

import de.talnolor.model.ServerInfo
import kotlin.jvm.internal.PropertyReference1Impl

class TripFilterProperty(
	owner: Class<*>,
	name: String,
	signature: String,
	flags: Int
) : PropertyReference1Impl(owner, name, signature, flags) {

	override fun get(obj: Any?): Any? {
		return (obj as ServerInfo).getTripSearchRequestFilter()
	}

	companion object {
		@JvmField
		val instance: TripFilterProperty = TripFilterProperty(
			ServerInfo::class.java,
			"tripSearchRequestFilter",
			"getTripSearchRequestFilter()Lde/talnolor/model/RequestFilter;",
			0
		)
	}
}
