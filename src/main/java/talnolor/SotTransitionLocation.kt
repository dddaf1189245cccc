/*
 * Serializable record of a location reference with an optional date, time and transition type.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCISotTransitionLocation")
class SotTransitionLocation(
    var loc: LocationRef,
    var date: String? = null,
    var time: String? = null,
    var type: TransitionType? = null
)
