/*
 * A serializable key-and-format pair whose serial name, "tag", identifies it in polymorphic data.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("tag")
class TagEntry(
    val key: String,
    val format: TextContent
)
