package talnolor

/**
 * Builder that appends format parts to its [FormatCollector].
 *
 * [createEmpty] returns a fresh builder of the same kind, which is used to build nested sub-formats.
 */
@Suppress("MemberVisibilityCanBePrivate")
public interface FormatBuilder<Target, ActualSelf : FormatBuilder<Target, ActualSelf>> : MapLayerController2 {

    /**
     * Each call must return a new builder with an empty collector, because sub-formats are built
     * in isolation from this builder.
     */
    public fun createEmpty(): ActualSelf

    /**
     * Gives access to the collector that receives the appended format parts.
     */
    public fun collector(): FormatCollector<Target>

    /**
     * Builds the main format and each alternative format with a fresh builder and appends them as alternatives.
     */
    public fun appendAlternativeFormats(otherFormats: Array<out UnaryFunction<ActualSelf, Unit>>, mainFormat: UnaryFunction<ActualSelf, Unit>) {
            FormatBuilderHelper.appendAlternativeFormats(this, otherFormats, mainFormat)
    }

    /**
     * Builds a sub-format with a fresh builder and appends it as optional, using [onZero] as its replacement.
     */
    public fun appendOptional(onZero: String, format: UnaryFunction<ActualSelf, Unit>) {
            FormatBuilderHelper.appendOptional(this, onZero, format)
    }

    public object FormatBuilderHelper {
        public fun <Target, ActualSelf : FormatBuilder<Target, ActualSelf>> appendAlternativeFormats(v: FormatBuilder<Target, ActualSelf>, otherFormats: Array<out UnaryFunction<ActualSelf, Unit>>, mainFormat: UnaryFunction<ActualSelf, Unit>) {
            // Each alternative is built with its own fresh builder, before the main format.
            val composed = otherFormats.map {
                val builder = v.createEmpty()
                it(builder)
                FormatSequence(builder.collector().formatters)
            }

            val currentFormat = v.createEmpty()
            mainFormat(currentFormat)
            val f = FormatSequence(currentFormat.collector().formatters)
            // Only the combined AlternativesFormat goes into this collector; the sub-builders are
            // dropped.
            v.collector().add(
                    AlternativesFormat(f, composed)
            )
        }

        public fun <Target, ActualSelf : FormatBuilder<Target, ActualSelf>> appendOptional(v: FormatBuilder<Target, ActualSelf>, onZero: String, format: UnaryFunction<ActualSelf, Unit>) {
            // The sub-format is built in a fresh builder, and onZero is passed to OptionalFormat
            // together with it.
            v.collector().add(
                OptionalFormat(onZero, FormatSequence(v.createEmpty().also { format(it) }.collector().formatters)
                )
            )
        }

        public fun <Target, ActualSelf : FormatBuilder<Target, ActualSelf>> build(v: FormatBuilder<Target, ActualSelf>): FormatStructure.NodeConsumer<Target> {
            return FormatStructure.NodeConsumer(v.collector().formatters)
        }

        public fun <Target, ActualSelf : FormatBuilder<Target, ActualSelf>> appendLiteral(v: FormatBuilder<Target, ActualSelf>, value: String) {
            v.collector().add(ConstantFormatStructure(value))
        }
    }
}
