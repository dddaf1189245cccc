/*
 * Holds one server-sent event whose fields are all optional. Equality and hashing compare every
 * field, and the text form is built one field at a time.
 */
package talnolor

class SseEvent(
    val data: String? = null,
    val event: String? = null,
    val eventId: String? = null,
    val retry: Long? = null,
    val comment: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SseEvent) return false

        if (data != other.data) return false
        if (event != other.event) return false
        if (eventId != other.eventId) return false
        if (retry != other.retry) return false
        return comment == other.comment
    }

    override fun hashCode(): Int {
        // Null fields add 0 to the 31-based hash, and every field that equals compares is
        // included, so equal events hash alike.
        var result = data?.hashCode() ?: 0
        result = 31 * result + (event?.hashCode() ?: 0)
        result = 31 * result + (eventId?.hashCode() ?: 0)
        result = 31 * result + (retry?.hashCode() ?: 0)
        result = 31 * result + (comment?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = buildString {
        appendField("data", data)
        appendField("event", event)
        // eventId is labelled id in the text form.
        appendField("id", eventId)
        appendField("retry", retry)
        // The comment is written under an empty field name.
        appendField("", comment)
    }
}
