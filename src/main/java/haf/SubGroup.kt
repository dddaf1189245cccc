package haf

/**
 * A sub group of a connection group; [visible] is the user's stored choice (or its default)
 * whether the sub group is shown and searched.
 */
data class SubGroup(
    val id: String,
    val visible: Boolean,
)
