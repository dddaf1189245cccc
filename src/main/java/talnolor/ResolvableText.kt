/*
 * ResolvableText values describe text that becomes a final string only when a
 * LocalizedResourceResolver is supplied, so one value can render differently for each locale and
 * set of format settings. Each subclass implements resolve using the resolver's locale, its format
 * settings or its string and plural lookups. Argument lists first go through resolveAll, so nested
 * ResolvableText and StyledText arguments become strings before formatting. Concat resolves its
 * children in turn, so trees of texts resolve depth-first. The top-level formatDecimal helper
 * places a separator inside a scaled integer and backs the numeric and distance cases.
 */
package talnolor

import de.talnolor.utils.StyledText
import de.talnolor.utils.WeekDayFormat
import de.talnolor.utils.format
import talnolor.ResourceId.IntResourceId
import java.time.DayOfWeek
import kotlin.Unit
import kotlin.math.abs
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.toJavaLocalTime
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * The suppression covers the casts of resolved argument lists to List<Any> in the resource-backed
 * subclasses below.
 */
@Suppress("UNCHECKED_CAST")
public sealed class ResolvableText {
    public companion object {
        /**
         * resolveAll builds a new list in the same order as the input. ResolvableText elements
         * become their resolved strings, and StyledText elements become the string of their
         * resolved form. Every other element, null included, passes through unchanged, and nested
         * texts resolve through their own resolve calls.
         */
        @JvmStatic
        public fun resolveAll(
            values: List<*>,
            resourceProvider: LocalizedResourceResolver
        ): ArrayList<Any?> {
            val returnValue = ArrayList<Any?>(values.size)
            for (value in values) {
                val toAdd = when (value) {
                    is ResolvableText -> value.resolve(resourceProvider)
                    is StyledText -> value.resolve(resourceProvider).string
                    else -> value
                }

                returnValue += toAdd
            }

            return returnValue
        }
    }

    public abstract fun resolve(resourceProvider: LocalizedResourceResolver): String

    /**
     * Resolves each part in list order and joins the results with no separator, so an empty parts
     * list yields an empty string.
     */
    public data class Concat(val parts: List<ResolvableText>) : ResolvableText() {
        public constructor(vararg parts: ResolvableText) : this(parts.asList())

        override fun resolve(resourceProvider: LocalizedResourceResolver): String {
            val transform = { it: ResolvableText -> it.resolve(resourceProvider) }
            return parts.joinToString("", transform = transform)
        }


        /**
         * Collects texts in the order add is called and exposes them as the mutable items list.
         */
        public class ConcatBuilder {
            public val items: ArrayList<ResolvableText> = ArrayList()
            public fun add(text: ResolvableText): Unit {
                items += text
            }
        }
    }

    /**
     * The pattern is itself a string resource, so the date layout can differ by language. It is
     * resolved first and then used with the resolver's locale, and ofPattern throws
     * IllegalArgumentException if the resolved pattern is invalid.
     */
    public data class FromDate(val date: LocalDate, val pattern: FromResource) : ResolvableText() {
        override fun resolve(resourceProvider: LocalizedResourceResolver): String {
            val pattern = this.pattern.resolve(resourceProvider)

            val locale = resourceProvider.localeHolder.locale

            return this.date.toJavaLocalDate().format(DateTimeFormatter.ofPattern(pattern, locale))
        }
    }

    public data class FromDayOfWeek(val dayOfWeek: DayOfWeek, val format: WeekDayFormat) :
        ResolvableText() {
        override fun resolve(resourceProvider: LocalizedResourceResolver): String {
            val locale = resourceProvider.localeHolder.locale

            // Standalone styles give the form of the name used on its own rather than inside a
            // date; for example, MONDAY with LONG in an English locale gives "Monday".
            val style = when (format) {
                WeekDayFormat.SHORT -> TextStyle.SHORT_STANDALONE
                WeekDayFormat.LONG -> TextStyle.FULL_STANDALONE
            }

            return dayOfWeek.getDisplayName(style, locale)
        }
    }

    public data class FromTime(
        val time: LocalTime,
        val pattern24h: FromResource,
        val pattern12h: FromResource
    ) : ResolvableText() {
        override fun resolve(resourceProvider: LocalizedResourceResolver): String {
            // Only the pattern chosen by use24HourFormat is resolved; the other resource is never
            // looked up.
            val timePattern = when (resourceProvider.formatSettings.use24HourFormat) {
                true -> pattern24h.resolve(resourceProvider)
                false -> pattern12h.resolve(resourceProvider)
            }

            val locale = resourceProvider.localeHolder.locale

            return this.time.toJavaLocalTime().format(DateTimeFormatter.ofPattern(timePattern, locale))
        }
    }

    public data class FromPlurals(
        val pluralsRes: PluralStringResource,
        val quantity: Int,
        val formatArgs: List<Any?>
    ) : ResolvableText() {
        override fun resolve(resourceProvider: LocalizedResourceResolver): String {
            val formatArgs = resolveAll(formatArgs, resourceProvider)

            // The cast is unchecked at runtime, so null entries from formatArgs reach
            // getPluralString as they are.
            return resourceProvider.getPluralString(pluralsRes, quantity, formatArgs as List<Any>)
        }
    }

    public data class FromPluralsResourceId(
        val resId: IntResourceId,
        val quantity: Int,
        val formatArgs: List<Any?>
    ) : ResolvableText() {
        /**
         * Wraps a raw Int id in IntResourceId and turns the vararg arguments into a list.
         */
        public constructor(
            resId: Int,
            quantity: Int,
            vararg formatArgs: Any?
        ) : this(IntResourceId(resId), quantity, formatArgs.asList())

        override fun resolve(resourceProvider: LocalizedResourceResolver): String {
            val formatArgs = resolveAll(formatArgs, resourceProvider)

            return resourceProvider.getPluralString(resId, quantity, formatArgs as List<Any>)
        }
    }

    public data class FromResource(val stringRes: StringResource,
                                   val formatArgs: List<Any?>) : ResolvableText() {
        public constructor(stringRes: StringResource,
                           vararg formatArgs: Any?) : this(stringRes, formatArgs.asList())

        override fun resolve(resourceProvider: LocalizedResourceResolver): String {
            val formatArgs = resolveAll(formatArgs, resourceProvider)

            return resourceProvider.getString(this.stringRes, formatArgs as List<Any>)
        }
    }

    public data class FromResourceId(val resId: ResourceId,
                                     val formatArgs: List<Any?>) : ResolvableText() {
        /**
         * Convenience form for raw Int ids, wrapped in IntResourceId like the plural variant
         * above.
         */
        public constructor(resId: Int,
                           vararg formatArgs: Any?) : this(IntResourceId(resId), formatArgs.asList())

        override fun resolve(resourceProvider: LocalizedResourceResolver): String {
            val formatArgs = resolveAll(formatArgs, resourceProvider)

            return resourceProvider.getString(this.resId, formatArgs as List<Any>)
        }
    }

    /**
     * shiftedNumber holds the value multiplied by 10 to the power decimalPlaces, so 1234 with 2
     * places and "." resolves to "12.34". Only the separator comes from the resolver.
     */
    public data class FromDecimalNumber(val shiftedNumber: Int, val decimalPlaces: Int) :
        ResolvableText() {
        override fun resolve(resourceProvider: LocalizedResourceResolver): String =
            resourceProvider.formatSettings.decimalSeparator.let { decimalSeparator ->
                shiftedNumber.formatDecimal(decimalPlaces, decimalSeparator)
            }
    }

    public data class FromDistance(val distanceInMeters: Int): ResolvableText() {
        override fun resolve(resourceProvider: LocalizedResourceResolver): String {
            val imperialLengthUnits = resourceProvider.formatSettings.imperialLengthUnits
            return when {
                imperialLengthUnits -> {
                    // Uses 3.281 feet per meter, so 150 m gives 492 ft and is shown in feet, while
                    // 153 m gives 502 ft and switches to miles.
                    val distanceInFeet = (distanceInMeters * 3.281).roundToInt()
                    if (distanceInFeet < 500) {
                        resourceProvider.getString(StringResource.distance_feet, listOf(distanceInFeet.toString()))
                    }
                    else {
                        // shorter distances in miles get more decimal places
                        val distanceInMiles = distanceInMeters * 0.000621371192
                        // The precision keeps about three significant digits. For example, 1000 m
                        // is 0.621 mi and gives "0.62", and 20000 m is 12.43 mi and gives "12.4".
                        // The cut-offs sit where rounding at the finer precision would reach the
                        // next power of ten.
                        val precision = when {
                            distanceInMiles < 9.95 -> 2
                            distanceInMiles < 99.5 -> 1
                            else -> 0
                        }
                        val decimalSeparator = resourceProvider.formatSettings.decimalSeparator
                        // Scales by 10 to the power precision and rounds, so formatDecimal only
                        // has to insert the separator; 12.427 mi at precision 1 becomes 124.
                        val miles = (distanceInMiles * 10.0.pow(precision)).roundToInt()
                        resourceProvider.getString(StringResource.distance_miles,
                                                   listOf(miles.formatDecimal(precision, decimalSeparator)))
                    }
                }
                // Metric distances below 1000 m are shown as whole meters, so 999 gives "999".
                distanceInMeters < 1000 -> {
                    resourceProvider.getString(StringResource.distance_meters, listOf(distanceInMeters.toString()))
                }
                else -> {
                    val distanceInKm = distanceInMeters / 1000.0
                    // At 9950 m the value would round to 10.0 km, so from there whole kilometers
                    // are used. For example, 9949 m gives 99 and then "9.9", while 9950 m gives
                    // "10".
                    val precision = if (distanceInMeters < 9950) { 1 } else { 0 }
                    val decimalSeparator = resourceProvider.formatSettings.decimalSeparator
                    val km = (distanceInKm * (10.0.pow(precision))).roundToInt()
                    resourceProvider.getString(StringResource.distance_kilometers, listOf(km.formatDecimal(precision, decimalSeparator)))
                }
            }
        }
    }

    public data class FromString(val raw: String, val formatArgs: List<Any?>) : ResolvableText() {
        /**
         * Builds a text with no format arguments, so raw is formatted with an empty list.
         */
        public constructor(raw: String) : this(raw, formatArgs = emptyList())

        override fun resolve(resourceProvider: LocalizedResourceResolver): String {
            return raw.format(resolveAll(formatArgs, resourceProvider))
        }
    }

    /**
     * Always resolves to the empty string and ignores the resolver.
     */
    public data object Empty : ResolvableText() {
        override fun resolve(resourceProvider: LocalizedResourceResolver): String {
            return ""
        }
    }
}

/**
 * The number with its last [decimalPlaces] digits after the separator, e.g. 1234 with 2 places
 * and "," gives "12,34", and 5 gives "0,05"; with no decimal places it is the plain number.
 */
internal fun Int.formatDecimal(decimalPlaces: Int, decimalSeparator: String): String {
    // Zero or negative places return the plain number with no separator.
    if (decimalPlaces <= 0) return toString()
    // Taking abs on the Long keeps Int.MIN_VALUE positive. Padding to decimalPlaces + 1 guarantees
    // at least one digit before the separator.
    val digits = abs(toLong()).toString().padStart(decimalPlaces + 1, '0')
    val split = digits.length - decimalPlaces
    // The sign is restored from the original value, so -5 with 2 places and "," gives "-0,05".
    return (if (this < 0) "-" else "") + digits.substring(0, split) + decimalSeparator + digits.substring(split)
}
