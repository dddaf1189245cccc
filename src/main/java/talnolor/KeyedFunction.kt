/*
 * Runs one of two actions chosen by id. Id 0 checks a key against a Bundle held in an ObjectRef;
 * any other id pushes a location map to the service's client.
 */
package talnolor

import android.os.Bundle
import de.talnolor.trm.SiemensTrmService
import kotlin.jvm.internal.Ref

class KeyedFunction(private val id: Int, private val target: Any?) : UnaryFunction {
	override operator fun invoke(p1: Any?): Any? {
		return when (id) {
			0
			-> {
				val key = p1 as String
				val element = (target as Ref.ObjectRef<*>).element
				// True when no Bundle is set yet or when the Bundle lacks the key.
				element == null || !BundleReader.contains(element as Bundle, key)
			}
			else -> {
				p1 as Map<String?, Any?>
				(target as SiemensTrmService).trmClient.updateTakeMeThereLocations(p1)
				Unit
			}
		}
	}
}
