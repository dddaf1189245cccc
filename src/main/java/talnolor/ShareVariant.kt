package talnolor

/**
 * The form in which a connection or a location is shared: a one-line short message, a mail with
 * a long title and text, or a calendar entry. The share texts pick their form by this order.
 */
enum class ShareVariant {
    SMS,
    MAIL,
    CALENDAR,
}

/**
 * Maps a [ShareVariant] to the share mode that the server is asked to write a text for.
 */
object ShareVariantMapper {
    fun toContentType(variant: ShareVariant): ShareMode = when (variant) {
        ShareVariant.SMS -> ShareMode.SMS
        ShareVariant.MAIL -> ShareMode.MAIL
        ShareVariant.CALENDAR -> ShareMode.CALENDAR
    }
}
