/*
 * Describes UTC offsets for a format. An offset is converted into a sign flag plus hour, minute
 * and second fields, and rebuilt from those fields. Builder gathers format structures into a
 * FormatCollector: its rotate callbacks add padded, end and cancel specs, while plural, named and
 * text requests go to FormatBuilderHelper.
 */
package talnolor

import kotlin.math.abs

class UtcOffsetFormat(actualFormat: NodeConsumer<in IntFlagAccessor>) :
    AbstractValueDescriptor<UtcOffset, UtcOffsetIntermediate>() {
    @Suppress("UNCHECKED_CAST")
    override val builder: NodeConsumer<IntFlagAccessor> = actualFormat as NodeConsumer<IntFlagAccessor>

    override fun getZeroDescriptor(): UtcOffsetIntermediate {
        // The zero descriptor is the shared OutputSpecs.emptyStyle value.
        return OutputSpecs.emptyStyle
    }

    /**
     * Example: −19800 seconds gives negative = true, 19800 / 3600 = 5 hours, 19800 / 60 % 60 = 30
     * minutes and 0 seconds. Because the sign comes from the total, −00:30 keeps its negative
     * flag.
     */
    override fun toIntermediate(value: UtcOffset): UtcOffsetIntermediate {
        val offset: UtcOffset = value
        val result = UtcOffsetIntermediate(null, null, null, null)
        result.negative = offset.totalSeconds() < 0
        val absValue: Int = abs(offset.totalSeconds())
        result.hours = absValue / 3600
        result.minutes = absValue / 60 % 60
        result.seconds = absValue % 60
        return result
    }

    override fun fromIntermediate(intermediate: UtcOffsetIntermediate): UtcOffset {
        return intermediate.build()
    }


    class Builder(actualBuilder: FormatCollector<IntFlagAccessor>) : FormatBuilder, RotateListener {
        override val builder: FormatCollector<IntFlagAccessor> = actualBuilder

        /**
         * Each read returns a new Builder with an empty collector, not this builder.
         */
        override val self: FormatBuilder
            get() = Builder(FormatCollector())

        fun addStructure(structure: DualSourceProvider<in IntFlagAccessor>) {
            builder.add(structure)
        }

        override fun addPluralFormats(formats: Array<Function1<*, *>>, format: Function1<*, *>?) {
            FormatBuilderHelper.addPluralFormats(this, formats, format)
        }

        /**
         * Rotate start adds a padded item spec, rotate end adds the end spec inside an extra
         * padded wrapper, and cancel adds the cancel spec.
         */
        override fun onRotateStart() {
            addStructure(StructureWrapper(PaddedItemSpec()))
        }

        override fun addNamedFormat(name: String?, format: Function1<*, *>?) {
            FormatBuilderHelper.addZeroFormat(this, name, format)
        }

        override fun onRotateEnd() {
            addStructure(
                PaddedStructureWrapper(
                    StructureWrapper(RotateEndSpec())
                ))
        }

        override fun addText(text: String?) {
            FormatBuilderHelper.addString(this, text)
        }

        override fun onRotateCancel() {
            addStructure(StructureWrapper(RotateCancelSpec()))
        }
    }
}
