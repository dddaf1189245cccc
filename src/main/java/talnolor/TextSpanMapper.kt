/*
 * Rewrites a styled text piece by piece and moves each span so it still covers its rewritten
 * piece.
 */
package talnolor

import de.talnolor.utils.StyledText

object TextSpanMapper {

	@JvmStatic
	fun formatWithRanges(annotatedString: StyledText, transform: (String, Int, Int) -> String): StyledText {
		// Every span start and end becomes a cut point, along with 0 and the text length; the
		// sorted set drops duplicates.
		val points = sortedSetOf(0, annotatedString.text.length)

		annotatedString.spans?.forEach {
			points.add(it.start)
			points.add(it.end)
		}

		var result = ""
		val offsets = mutableMapOf(0 to 0)

		// transform each piece between neighbouring boundaries and remember where the boundary moved to
		points.windowed(2, 1) { (start, end) ->
			result += transform(annotatedString.text, start, end)

			// Example: for "abcd" with a span 1..3 and a transform that doubles each piece, the
			// pieces become aa, bcbc and dd, the offsets map 1→2, 3→6 and 4→8, and the span
			// becomes 2..6.
			offsets[end] = result.length
		}

		return StyledText(annotatedString.spans?.map {
			StyledText.Span(
				offsets[it.start]!!,
				offsets[it.end]!!,
				it.item
			)
		}, result)
	}

}
