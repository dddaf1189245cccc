/*
 * Turns a SearchSource into a SearchResult of its low 32 packed bits minus baseValue, or null
 * without a baseValue.
 */
package talnolor

object TimeDifferenceLambda : (Any?) -> SearchResult? {
	override fun invoke(o: Any?): SearchResult? {
		return (o as SearchSource).baseValue()?.toInt()?.let {
			SearchResult(
				(o.packedValue and 0xffffffffL).toInt() - it,
				0
			)
		}
	}
}
