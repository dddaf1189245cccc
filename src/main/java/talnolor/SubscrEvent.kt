/*
 * Serializable record with a required id; the other fields are optional and default to null when
 * absent from input, except updated, which defaults to false.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCISubscrEventHIM")
public class SubscrEvent(
    private var id: String,
    private var cat: Int? = null,
    private var content: String? = null,
    private var extId: String? = null,
    private var received: String? = null,
    private var title: String? = null,
    private var updated: Boolean = false,
)
