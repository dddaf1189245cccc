package talnolor

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * One button of a server's error dialog ([ActionMessage]): the [label] it shows, its [type]
 * ("action" or "cancel") and, for an "action", the [content] that names what it does (under
 * "identifier"). Messages of the shop ([MessageDto]) carry the same actions.
 */
@Serializable
@Parcelize
class MessageAction(
    val type: String? = null,
    val label: String? = null,
    val content: Map<String, String> = emptyMap(),
) : Parcelable
