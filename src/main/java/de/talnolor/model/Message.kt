/*
 * Describes one message shown with trips and journeys: its texts, icon, colours, priority, the
 * stop range it covers and nested child messages. The mutable Builder collects the same fields,
 * and build hands them to the constructor in declaration order.
 */
package de.talnolor.model

import talnolor.MessageStyle
import talnolor.MessageType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized data reads and writes as "de.talnolor.model.Message"; changing that serial name would
 * break decoding of data stored under it.
 */
@Serializable
@SerialName("de.talnolor.model.Message")
data class Message(
    val head: String? = null,
    val lead: String? = null,
    val text: String? = null,
    val iconName: String? = null,
    val priority: Int = -1,
    val color: Color? = null,
    val textColor: ResolvableColor? = color?.let { ResolvableColor(it, null) },
    val isVolatile: Boolean = false,
    val startStopIndex: Int = -1,
    val endStopIndex: Int = -1,
    val tags: Set<String> = emptySet(),
    @SerialName("sort")
    val score: Int = 0,
    @SerialName("messageStyleType")
    val messageStyle: MessageStyle = MessageStyle.UNKNOWN,
    val externalContent: ExternalContent? = null,
    val isExternalContentOnly: Boolean = false,
    val image: Icon? = null,
    @SerialName("messageType")
    val type: MessageType = MessageType.UNDEFINED,
    val code: String? = null,
    val childMessages: List<Message> = emptyList()
) {

    // This prints "Message", matching the serial name.
    override fun toString(): String =
        "Message(head=$head, lead=$lead, text=$text, iconName=$iconName, priority=$priority, " +
            "color=$color, textColor=$textColor, isVolatile=$isVolatile, startStopIndex=$startStopIndex, " +
            "endStopIndex=$endStopIndex, tags=$tags, score=$score, messageStyle=$messageStyle, " +
            "externalContent=$externalContent, isExternalContentOnly=$isExternalContentOnly, image=$image, " +
            "type=$type, code=$code, childMessages=$childMessages)"

    // Builder defaults match the constructor's except for textColor. Build always passes textColor
    // explicitly, so a builder with color set and textColor left null yields a message without a
    // text colour, where the constructor would derive one from color.
    class Builder {
        @JvmField var head: String? = null
        @JvmField var lead: String? = null
        @JvmField var text: String? = null
        @JvmField var iconName: String? = null
        @JvmField var priority: Int = -1
        @JvmField var color: Color? = null
        @JvmField var textColor: ResolvableColor? = null
        @JvmField var isVolatile: Boolean = false
        @JvmField var startStopIndex: Int = -1
        @JvmField var endStopIndex: Int = -1
        /**
         * Only this field is a val: callers add tags to it, and build passes this very set into
         * the message rather than a copy, so a builder reused after build changes that message's
         * tags too.
         */
        @JvmField val tags: LinkedHashSet<String> = LinkedHashSet()
        @JvmField var score: Int = 0
        @JvmField var messageStyle: MessageStyle = MessageStyle.UNKNOWN
        @JvmField var externalContent: ExternalContent? = null
        @JvmField var isExternalContentOnly: Boolean = false
        @JvmField var image: Icon? = null
        @JvmField var type: MessageType = MessageType.UNDEFINED
        @JvmField var code: String? = null
        @JvmField var childMessages: List<Message> = emptyList()

        /**
         * Arguments go by position, so a field added to Message must be added here at the same
         * place, or values shift into the wrong parameters.
         */
        fun build(): Message = Message(
            head, lead, text, iconName, priority, color, textColor, isVolatile, startStopIndex,
            endStopIndex, tags, score, messageStyle, externalContent, isExternalContentOnly, image, type,
            code, childMessages
        )
    }
}
