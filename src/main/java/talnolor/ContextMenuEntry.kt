package talnolor

// de.talnolor.spf.service.ContextMenuEntry
@Serializable
@SerialName("de.talnolor.spf.service.ContextMenuEntry")
data class ContextMenuEntry(
    val buttonText: String,
    val url: String,
)
