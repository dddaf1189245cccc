package talnolor

import de.talnolor.model.Color2
import de.talnolor.model.ColorSerializer
import kotlinx.serialization.Serializable

/**
 * Only textColor is required; fill, border and icon stay null when absent from the serialized
 * form.
 */
@Serializable
data class StatusStyle(
	@Serializable(with = ColorSerializer::class) val textColor: Color2,
	@Serializable(with = ColorSerializer::class) val fillColor: Color2? = null,
	@Serializable(with = ColorSerializer::class) val borderColor: Color2? = null,
	val icon: Graphic? = null
)
