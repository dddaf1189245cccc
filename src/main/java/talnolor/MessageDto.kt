/*
 * Represents a message record with a required id, type, interval and content, plus an optional
 * time range, title and action list, together with a hand-laid-out kotlinx.serialization
 * serializer for it. Decoding collects each field into a local and records which ones were read in
 * a bitmask. The bitmask constructor then checks the required bits before building the object and
 * nulls any optional field that was not read. Encoding goes through writeSelf, which always writes
 * the required strings and writes optional ones only when they are non-null or the encoder asks
 * for defaults. The action list serializer is created lazily in the companion and shared by
 * childSerializers, deserialize and writeSelf.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package talnolor

import java.time.LocalDateTime
import kotlin.Lazy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@SerializableAnnotation
internal class MessageDto(
    val id: String,
    val type: String,
    val interval: String,
    val from: LocalDateTime? = null,
    val to: LocalDateTime? = null,
    val title: String? = null,
    val content: String,
    val actions: List<MessageAction>? = null
) {
    /**
     * Called by the deserializer, with one bit in seen per element index. checkRequiredFields is
     * the leftmost argument, so it runs first: a missing required field raises
     * MissingFieldException before the !! on type, interval or content could throw. Optional
     * fields whose bit is clear become null; e.g. seen 0x4F keeps from but drops to, title and
     * actions.
     */
    constructor(
        seen: Int,
        id: String?,
        type: String?,
        interval: String?,
        from: LocalDateTime?,
        to: LocalDateTime?,
        title: String?,
        content: String?,
        actions: List<MessageAction>?
    ) : this(
        checkRequiredFields(seen, id),
        type!!,
        interval!!,
        if ((seen and 0x8) == 0) null else from,
        if ((seen and 0x10) == 0) null else to,
        if ((seen and 0x20) == 0) null else title,
        content!!,
        if ((seen and 0x80) == 0) null else actions
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageDto) return false

        if (id != other.id) return false
        if (type != other.type) return false
        if (interval != other.interval) return false
        if (from != other.from) return false
        if (to != other.to) return false
        if (title != other.title) return false
        if (content != other.content) return false
        if (actions != other.actions) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + interval.hashCode()
        result = 31 * result + (from?.hashCode() ?: 0)
        result = 31 * result + (to?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + content.hashCode()
        result = 31 * result + (actions?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MessageDto(id=$id, type=$type, interval=$interval, from=$from, to=$to, title=$title, content=$content, actions=$actions)"
    }

    object Serializer : GeneratedSerializer<MessageDto> {
        /**
         * The order must match element indices 0 to 7 in the descriptor. The list serializer at
         * index 7 comes from the shared lazy, so it is built once.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer(),
            LocalDateTimeSerializer.nullable,
            LocalDateTimeSerializer.nullable,
            String.serializer().nullable,
            String.serializer(),
            childSerializersLazy[7]!!.value.nullable
        )

        /**
         * The second addElement argument marks an element optional. The four optional elements are
         * the ones with defaults and their own bit checks in the secondary constructor, and the
         * four required ones make up the 0x47 mask.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.rendavia.mobileservice.messages.dto.MessageDto", Serializer, 8).apply {
                addElement("id", false)
                addElement("type", false)
                addElement("interval", false)
                addElement("from", true)
                addElement("to", true)
                addElement("title", true)
                addElement("content", false)
                addElement("actions", true)
        }

        override fun deserialize(decoder: Decoder): MessageDto {
            val desc = descriptor
            val input = decoder.beginStructure(desc)
            // A decoder that reports sequential decoding promises every element in index order, so
            // the fields are read directly without asking for indices.
            val sequential = input.decodeSequentially()
            var id: String? = null
            var type: String? = null
            var interval: String? = null
            var from: LocalDateTime? = null
            var to: LocalDateTime? = null
            var content: String? = null
            var title: String? = null
            var actions: List<MessageAction>? = null
            // bit n is set when element n was read
            var seen: Int
            // In sequential mode all eight elements are read, so seen ends as 255 with every bit
            // set.
            if (sequential) {
                id = input.decodeStringElement(desc, 0)
                type = input.decodeStringElement(desc, 1)
                interval = input.decodeStringElement(desc, 2)
                // The current value is passed in so the decoder may merge with it; at this point
                // it is still null.
                from = input.decodeNullableSerializableElement(desc, 3, LocalDateTimeSerializer, from)
                to = input.decodeNullableSerializableElement(desc, 4, LocalDateTimeSerializer, to)
                title = input.decodeNullableSerializableElement(desc, 5, String.serializer(), title)
                content = input.decodeStringElement(desc, 6)
                actions = input.decodeNullableSerializableElement(desc, 7, childSerializersLazy[7]!!.value, actions) as List<MessageAction>?
                seen = 255
            } else {
                seen = 0
                var decoding = 1
                // Elements may arrive in any order or be missing. Each read sets its bit, and a
                // repeated key overwrites the earlier value.
                while (decoding != 0) {
                    val index = input.decodeElementIndex(desc)
                    // Indices outside 0 to 7 raise UnknownFieldException.
                    when (index) {
                        -1 -> decoding = 0
                        0 -> {
                            id = input.decodeStringElement(desc, 0)
                            seen = seen or 1
                        }
                        1 -> {
                            type = input.decodeStringElement(desc, 1)
                            seen = seen or 2
                        }
                        2 -> {
                            interval = input.decodeStringElement(desc, 2)
                            seen = seen or 4
                        }
                        3 -> {
                            from = input.decodeNullableSerializableElement(desc, 3, LocalDateTimeSerializer, from)
                            seen = seen or 8
                        }
                        4 -> {
                            to = input.decodeNullableSerializableElement(desc, 4, LocalDateTimeSerializer, to)
                            seen = seen or 0x10
                        }
                        5 -> {
                            title = input.decodeNullableSerializableElement(desc, 5, String.serializer(), title)
                            seen = seen or 0x20
                        }
                        6 -> {
                            content = input.decodeStringElement(desc, 6)
                            seen = seen or 0x40
                        }
                        7 -> {
                            actions = input.decodeNullableSerializableElement(desc, 7, childSerializersLazy[7]!!.value, actions) as List<MessageAction>?
                            seen = seen or 0x80
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // endStructure runs before construction, so a required-field failure is raised after
            // the input structure is closed.
            input.endStructure(desc)
            return MessageDto(seen, id, type, interval, from, to, title, content, actions)
        }

        /**
         * The field writes are delegated to writeSelf between beginStructure and endStructure.
         */
        override fun serialize(encoder: Encoder, value: MessageDto) {
            val desc = descriptor
            val output = encoder.beginStructure(desc)
            MessageDto.writeSelf(value, output, desc)
            output.endStructure(desc)
        }
    }

    companion object {
        /**
         * Indexed by element position. Only the list at index 7 needs a generic serializer, so the
         * other slots are null. PUBLICATION mode may run the initializer more than once under
         * contention, but every caller sees a single published value.
         */
        val childSerializersLazy: Array<Lazy<KSerializer<Any>>?> = arrayOf(
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) {
                ListSerializer(MessageAction.serializer()) as KSerializer<Any>
            }
        )

        // id, type, interval and content are required
        private fun checkRequiredFields(seen: Int, id: String?): String {
            // 0x47 is 71, bits 0, 1, 2 and 6. E.g. seen 0x07 (content missing) masks to 0x07, not
            // 71, so the exception reports the missing elements from the descriptor.
            if (71 != (seen and 0x47)) {
                throwMissingFieldException(seen, 71, Serializer.descriptor)
            }
            // Bit 0 is set only after id was decoded as a non-null string, so this !! does not
            // throw once the check passes.
            return id!!
        }

        /**
         * Writes in index order: the required strings always, and optional elements only when
         * non-null or when shouldEncodeElementDefault asks for defaults (for JSON, when
         * encodeDefaults is on). A null title is therefore normally omitted rather than written as
         * null.
         */
        fun writeSelf(self: MessageDto, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeStringElement(serialDesc, 0, self.id)
            output.encodeStringElement(serialDesc, 1, self.type)
            output.encodeStringElement(serialDesc, 2, self.interval)
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.from != null) {
                output.encodeNullableSerializableElement(serialDesc, 3, LocalDateTimeSerializer, self.from)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.to != null) {
                output.encodeNullableSerializableElement(serialDesc, 4, LocalDateTimeSerializer, self.to)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 5) || self.title != null) {
                output.encodeNullableSerializableElement(serialDesc, 5, String.serializer(), self.title)
            }
            output.encodeStringElement(serialDesc, 6, self.content)
            if (output.shouldEncodeElementDefault(serialDesc, 7) || self.actions != null) {
                output.encodeNullableSerializableElement(serialDesc, 7, childSerializersLazy[7]!!.value, self.actions)
            }
        }

        /**
         * Returns the hand-written Serializer object, so callers of MessageDto.serializer() get
         * the bitmask decoding above.
         */
        fun serializer(): KSerializer<MessageDto> = Serializer
    }
}
