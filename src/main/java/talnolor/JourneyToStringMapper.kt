/*
 * Function object that maps a ProductEntry to its toString text.
 */
package talnolor

import de.talnolor.model.ProductEntry

class JourneyToStringMapper : (ProductEntry) -> String {
	override fun invoke(entry: ProductEntry): String {
		return entry.toString()
	}
}
