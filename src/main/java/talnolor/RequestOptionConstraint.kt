/*
 * Serializable option constraint: an option name and a value written by ConstraintValueSerializer,
 * which defaults to null, under a fixed serial name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(value = "de.talnolor.data.request.options.model.RequestOptionConstraint")
public data class RequestOptionConstraint(
	val option: String,
	@Serializable(ConstraintValueSerializer::class)
	val `value`: Any? = null,
) {
	companion object {}
}
