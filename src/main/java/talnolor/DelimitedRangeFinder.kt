package talnolor

// Finds the next delimiter occurrence for a DelimitedRangesSequence
class DelimitedRangeFinder(val delimiters: List<String>) : (CharSequence, Int) -> Pair<Int, Int>? {

	/**
	 * Returns the match index and the matched delimiter's length, or null when there is no match.
	 */
	override fun invoke(str: CharSequence, startIdx: Int): Pair<Int, Int>? {
		val start = if (startIdx < 0) 0 else startIdx
		if (delimiters.size == 1) {
			val delimiter = delimiters.single()
			// A single delimiter takes this fast path, which uses startIdx as given, not clamped.
			val idx = str.indexOf(delimiter, startIdx, false)
			return if (idx < 0) null else Pair(idx, (delimiter as CharSequence).length)
		}
		// The range includes str.length so that an empty delimiter can still match at the end.
		for (currIdx in start..str.length) {
			// At each position, the earliest delimiter in list order wins, even if a longer one
			// also matches.
			val matched = delimiters.firstOrNull { delim -> when (str) {
					// use String's own regionMatches when the input is a String
					is String -> (delim.regionMatches(0, str, currIdx, delim.length, false))
					else      -> (delim as CharSequence).regionMatches(0, str, currIdx, delim.length, false)
				}
			}
			if (matched != null) {
				return Pair(currIdx, matched.length)
			}
		}
		return null
	}
}
