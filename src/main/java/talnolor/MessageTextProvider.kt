package talnolor

import de.talnolor.model.Message

class MessageTextProvider(
    private val message: Message,
    variant: DelegateVariant,
) : AbstractDelegate(variant) {
    // Branches are keyed by the ordinal of the delegate variant
    fun primaryText(): String? = when (adapter.ordinal) {
        // Falls back to lead when text is null; ordinal 3 reverses this order.
        1, 4, 5 -> message.text ?: message.lead
        3 -> message.lead ?: message.text
        else -> null
    }

    fun secondaryText(): String? = when (adapter.ordinal) {
        // Every other ordinal uses head.
        0, 5 -> null
        else -> message.head
    }
}
