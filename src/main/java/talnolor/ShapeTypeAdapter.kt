/*
 * Describes a LocalTime value for a format. intermediateFromValue copies a LocalTime into a new
 * IntermediateState, and valueFromIntermediate reads it back out. The nested Builder collects
 * format structures into one FormatCollector, wraps padding, key and spacer elements in
 * StructureWrapper, and leaves strings, zero formats and plural formats to FormatBuilderHelper.
 */
package talnolor

import kotlinx.datetime.LocalTime

class ShapeTypeAdapter(actualFormat: NodeConsumer<in ToolbarState>) : AbstractValueDescriptor() {
    override val actualFormat: NodeConsumer<ToolbarState> = actualFormat

    /**
     * Each read returns ConfigHolder.emptyState.
     */
    override val state: Intermediate
        get() = ConfigHolder.emptyState

    override fun intermediateFromValue(value: Comparable<*>): Intermediate {
        // Any value that is not a LocalTime fails here with a ClassCastException.
        return IntermediateState().apply { populateFrom(value as LocalTime) }
    }

    /**
     * Only an IntermediateState is accepted, and any other Intermediate fails the cast.
     */
    override fun valueFromIntermediate(intermediate: Intermediate): Any {
        return (intermediate as IntermediateState).toLocalTime()
    }

    internal class Builder(private val actualBuilder: FormatCollector<ToolbarState>) : FormatBuilder, FilterRequest {
        override fun getBuilder(): FormatCollector<ToolbarState> {
            return actualBuilder
        }

        /**
         * A single length sets the same minimum and maximum, so emitBounds(2) equals emitBounds(2,
         * 2).
         */
        override fun emitBounds(length: Int) {
            emitBounds(length, length)
        }

        override fun addPaddingElement(padding: MapDirection) {
            addStructure(StructureWrapper(PaddingElement(padding)))
        }

        override fun addString(value: String) {
            FormatBuilderHelper.addString(this, value)
        }

        override fun addPaddingKey(padding: MapDirection) {
            addStructure(StructureWrapper(PaddingKey(padding)))
        }

        override fun emitBounds(min: Int, max: Int) {
            FilterRequest.Factory.emitBounds(this, min, max)
        }

        override fun addSpacerItem(padding: MapDirection) {
            addStructure(StructureWrapper(SpacerItem(padding)))
        }

        /**
         * The padding, key and spacer methods all end here and add to actualBuilder.
         */
        override fun addStructure(structure: DualSourceProvider<in ToolbarState>) {
            actualBuilder.add(structure)
        }

        override fun addZeroFormat(key: String, src: Function1<*, *>) {
            FormatBuilderHelper.addZeroFormat(this, key, src)
        }

        override fun addPluralFormats(values: Array<Function1<*, *>>, substringStart: Function1<*, *>) {
            FormatBuilderHelper.addPluralFormats(this, values, substringStart)
        }

        /**
         * Starts a fresh Builder over a new, empty FormatCollector instead of sharing
         * actualBuilder.
         */
        override fun createEmpty(): FormatBuilder {
            return Builder(FormatCollector())
        }
    }
}
