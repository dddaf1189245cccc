/*
 * Casts input to AnchorValue and returns its value as String?.
 */
package talnolor

public class StringValueExtractor: (Any?) -> String? {
	override fun invoke(p1: Any?): String? {
		val p1 = p1 as AnchorValue
		return p1.value as String?
	}
}
