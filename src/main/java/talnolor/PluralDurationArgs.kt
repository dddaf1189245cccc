/*
 * Supplies two format arguments in order: net duration in minutes, then the duration element, or
 * an empty string when the data or its element is null.
 */
package talnolor

import de.talnolor.utils.DurationDisplayData
import de.talnolor.utils.FormatArgsBuilder

class PluralDurationArgs(private val netDurationInMinutes: Int, private val durationTextBuilder: DurationDisplayData?) : (FormatArgsBuilder) -> kotlin.Unit {
    override fun invoke(it: FormatArgsBuilder) {
        it.arg(netDurationInMinutes)
        if (durationTextBuilder?.durationElement != null) {
            it.arg(durationTextBuilder.durationElement)
        } else {
            it.arg("")
        }
    }
}
