package talnolor

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

// de.talnolor.spf.service.ContextMenuEntry
@Serializable
@SerialName("de.talnolor.spf.service.ContextMenuEntry")
data class ContextMenuEntry(
    val buttonText: String,
    val url: String,
)
