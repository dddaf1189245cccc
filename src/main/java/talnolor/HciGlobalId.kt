/*
 * Serializable pair of an id and an optional type (null by default), built through a private
 * constructor.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIGlobalId")
class HciGlobalId private constructor(private var id: String, private var type: String? = null)
