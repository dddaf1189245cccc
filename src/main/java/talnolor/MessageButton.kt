package talnolor

/**
 * One button of an in-app message (Message2): its type and action ("cancel" marks the button
 * that closes the message; other actions such as "web" open its target or link) and the text
 * that it shows as its label.
 */
class MessageButton {
    var type: String? = null
    var action: String? = null
    var target: String? = null
    var link: String? = null
    var text: String? = null

    /** The button's label: its text. */
    val label: String?
        get() = text

    /** Makes this the message's cancel button, by type and by action. */
    fun markAsCancel() {
        type = CANCEL
        action = CANCEL
    }

    private companion object {
        const val CANCEL = "cancel"
    }
}
