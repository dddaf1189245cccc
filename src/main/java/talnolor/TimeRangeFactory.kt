/*
 * Rebuilds a BoundedDatePickerState from a five-element list plus the stored pattern and locale.
 */
package talnolor

import java.util.Locale

class TimeRangeFactory(val pattern: SelectableDateFilter, val locale: Locale) : Function1<Any?, Any?> {
	override fun invoke(p1: Any?): Any? {
		// For example, [null, null, 2000, 2100, 0] gives IntRange(2000, 2100); a shorter list or a
		// wrong element type throws.
		p1 as List<*>
		return BoundedDatePickerState(
				p1[0] as Long?,
				p1[1] as Long?,
				IntRange(p1[2] as Int, p1[3] as Int),
				p1[4] as Int,
				pattern,
				locale
		)
	}
}
