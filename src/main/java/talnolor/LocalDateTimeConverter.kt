/*
 * Bridges LocalDateTime and a field-based DateTimeValue for a format, and supplies a Builder that
 * collects format structures into a FormatCollector. Values reach the intermediate form through
 * toIntermediate, which copies the date and time parts into a new DateTimeValue, and come back
 * through fromIntermediate. In the Builder, every padding and structure call ends in addStructure,
 * either directly or after the directive is wrapped in StructureWrapper. The addStructureNode and
 * offer entry points differ only in their declared type argument; both cast to
 * DualSourceProvider<Any?>.
 */
package talnolor

import kotlinx.datetime.LocalDateTime

/**
 * Converts between LocalDateTime and the mutable DateTimeValue that actualFormat reads and writes field
 * by field.
 */
class LocalDateTimeConverter(
    val actualFormat: NodeConsumer<Any?>
) : AbstractValueDescriptor<LocalDateTime, DateTimeValue>() {

    override fun getFormat(): NodeConsumer<Any?> = actualFormat

    /**
     * The initial state is the shared LocalDateTimeDefaults.emptyValue, not a new instance per
     * call.
     */
    override fun getInitialState(): DateTimeValue = LocalDateTimeDefaults.emptyValue

    override fun toIntermediate(input: LocalDateTime): DateTimeValue {
        // A new DateTimeValue is built on each call, and its date and time halves are filled from
        // input separately.
        val value = DateTimeValue(0)
        value.date.populateFrom(input.date)
        value.time.populateFrom(input.time)
        return value
    }

    override fun fromIntermediate(input: DateTimeValue): LocalDateTime {
        // Rebuilds the value from both halves, so the date and time must each form a valid value.
        return LocalDateTime(input.date.toDate(), input.time.toTime())
    }

    class Builder(
        val actualBuilder: FormatCollector<Any?>
    ) : FormatBuilder<Any?>, ReadValueAccess<LocalDateTime>, FilterRequest, MapLayerController2.ScrollAndZoomListener {

        fun addStructure(structure: DualSourceProvider<Any?>) {
            actualBuilder.add(structure)
        }

        override fun getBuilder(): FormatCollector<Any?> = actualBuilder

        override fun addStructureNode(structure: DualSourceProvider<in ToolbarState>) {
            @Suppress("UNCHECKED_CAST")
            addStructure(structure as DualSourceProvider<Any?>)
        }

        /**
         * A repeat of count is expressed as the range count..count, so exactly count repetitions
         * are allowed.
         */
        override fun addRepeat(count: Int) {
            addRange(count, count)
        }

        /**
         * Only a PaddingAwareBuilderFactory contributes its structure; any other Intermediate is
         * ignored.
         */
        override fun addFormat(format: Intermediate<CalendarDate>) {
            when (format) {
                is PaddingAwareBuilderFactory -> {
                    addStructureNode(format.actualFormat)
                }
            }
        }

        /**
         * Unwraps the wrapper and forwards its inner structure through offer.
         */
        override fun addFormatWrapper(format: FormatWrapper) {
            offer(format.actualFormat)
        }

        override fun offer(structure: DualSourceProvider<in TimeFields>) {
            @Suppress("UNCHECKED_CAST")
            addStructure(structure as DualSourceProvider<Any?>)
        }

        /**
         * Left, center, fixed and end paddings go through addStructureNode; trailing, start and
         * right paddings go through offer. Both paths reach actualBuilder.add.
         */
        override fun addLeftPadding(padding: Padding) {
            addStructureNode(StructureWrapper(PaddingSpacing(padding)))
        }

        override fun addTrailingPadding(padding: Padding) {
            offer(StructureWrapper(SpacerItem(padding)))
        }

        override fun addCenterPadding(padding: Padding) {
            addStructureNode(StructureWrapper(CenterPaddingDirective(padding)))
        }

        override fun addStartPadding(padding: Padding) {
            offer(StructureWrapper(PaddingElement(padding)))
        }

        override fun addFixedPadding(padding: Padding) {
            addStructureNode(StructureWrapper(FixedPaddingDirective(padding)))
        }

        override fun addEndPadding(padding: Padding) {
            addStructureNode(StructureWrapper(PaddingSpacer(padding, false)))
        }

        /**
         * Returns a new Builder with its own empty FormatCollector, so structures added to it do
         * not reach this builder's collector.
         */
        override fun self(): FormatBuilder<Any?> {
            return Builder(FormatCollector())
        }

        override fun addRightPadding(padding: Padding) {
            offer(StructureWrapper(PaddingKey(padding)))
        }
    }
}
