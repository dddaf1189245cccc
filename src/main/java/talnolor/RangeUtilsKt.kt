package talnolor

/**
 * Returns the last element of the progression from [start] towards [end] with the given [step],
 * or [end] if [start] does not lie before [end] in the direction of [step].
 *
 * @param start the first element of the progression.
 * @param end the end of the progression range (inclusive).
 * @param step the step of the progression, must not be zero.
 */
fun lastProgressionValue(start: Int, end: Int, step: Int): Int {
	if (step > 0) {
		// Aligns end down to start's residue, for example start 1, end 10, step 3 gives 10 - (1 -
		// 1) = 10, and step 4 gives 10 - (2 - 1) = 9.
		return if (start >= end) end else end - (end.mod(step) - start.mod(step)).mod(step)
	} else if (step < 0) {
		// Mirror case: start 10, end 1, step -3 gives 1 + (1 - 1) = 1, and step -4 gives 1 + (2 -
		// 1) = 2.
		return if (start <= end) end else end + (start.mod(-step) - end.mod(-step)).mod(-step)
	} else throw IllegalArgumentException("Step is zero.")
}

fun String.parseActionType(): TrainPositionMode? {
	var actionStartPos = 0
	var actionEndPos = this.length - 1
	var section = 0
	// Trims characters at or below space from both ends, then matches the rest exactly; empty or
	// unknown text gives null.
	while (actionStartPos <= actionEndPos) {
		val pos = if (section == 0) actionStartPos else actionEndPos
		val isWhiteSpace = this[pos] <= ' '
		if (section == 0) {
			if (isWhiteSpace) {
				actionStartPos++
			} else {
				section = 1
			}
		} else {
			if (isWhiteSpace) {
				actionEndPos--
			} else {
				break
			}
		}
	}

	return when (substring(actionStartPos, actionEndPos + 1)) {
		"CALC" -> TrainPositionMode.CALC
		"CALC_ONLY" -> TrainPositionMode.CALC_ONLY
		"CALC_REPORT" -> TrainPositionMode.CALC_REPORT
		"REPORT_ONLY" -> TrainPositionMode.REPORT_ONLY
		"CALC_FOR_REPORT" -> TrainPositionMode.CALC_FOR_REPORT
		"REPORT_ONLY_WITH_STOPS" -> TrainPositionMode.REPORT_ONLY_WITH_STOPS
		"CALC_FOR_REPORT_START" -> TrainPositionMode.CALC_FOR_REPORT_START
		else -> null
	}
}
