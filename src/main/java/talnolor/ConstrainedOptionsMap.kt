/*
 * A mutable map of options keyed by string, backed by an insertion-ordered LinkedHashMap, that can
 * drop unavailable options and clear constraints that no longer resolve. Serialization goes
 * through MapKeyTransformer wrapped around a plain map serializer of the delegate.
 */
package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = ConstrainedOptionsMap.OptionsSerializer::class)
class ConstrainedOptionsMap(
    private val delegate: LinkedHashMap<String, OptionItem2> = LinkedHashMap()
) : MutableMap<String, OptionItem2> by delegate {

    private val constrainedOptions by lazy { collectOptions(this) }

    fun getOption(key: String) = delegate[key]

    fun keys() = delegate.keys

    /**
     * Removal runs first, so a constraint that points at an option removed here is cleared in the
     * second pass. A constraint is cleared when its value is null or its option is not a key of
     * this map.
     */
    fun pruneUnavailable() {
        delegate.entries.removeIf { !it.value.isAvailable }
        delegate.values.forEach {
            it.constraint?.let { condition ->
                if (condition.value == null || condition.option !in this@ConstrainedOptionsMap) {
                    it.clearConstraint()
                }
            }
        }
    }

    /** The options file's map, each entry's key added to its object by MapKeyTransformer. */
    internal object OptionsSerializer : KSerializer<ConstrainedOptionsMap> by MapKeyTransformer(EntriesSerializer)

    private object EntriesSerializer : KSerializer<ConstrainedOptionsMap> {
        private val entries = MapSerializer(String.serializer(), OptionItem2.serializer())

        override val descriptor: SerialDescriptor = entries.descriptor

        override fun deserialize(decoder: Decoder): ConstrainedOptionsMap =
            ConstrainedOptionsMap(LinkedHashMap(entries.deserialize(decoder)))

        override fun serialize(encoder: Encoder, value: ConstrainedOptionsMap) {
            entries.serialize(encoder, value.delegate)
        }
    }

    companion object ConstrainedOptionsCompanion {
        /**
         * Collects the keys of the options whose constraint is non-null, with duplicates merged
         * into a set.
         */
        private fun collectOptions(options: ConstrainedOptionsMap) = options.delegate.values
            .filter { it.constraint != null }
            .map { it.key }
            .toSet()
    } // ConstrainedOptionsCompanion
}
