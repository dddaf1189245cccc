/*
 * Serializable status styling with a required text color, optional fill and border colors and an
 * optional icon, with colors encoded by ColorSerializer.
 */
package talnolor

import de.talnolor.model.Color
import de.talnolor.model.ColorSerializer
import kotlinx.serialization.Serializable

@Serializable
data class StatusStyle(
	@Serializable(with = ColorSerializer::class) val textColor: Color,
	@Serializable(with = ColorSerializer::class) val fillColor: Color? = null,
	@Serializable(with = ColorSerializer::class) val borderColor: Color? = null,
	val icon: Graphic? = null
)
