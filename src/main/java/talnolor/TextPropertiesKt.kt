/*
 * Draws a string centred in a box styled by text properties, with an optional outline border plus
 * inner padding and an optional periodic fade that drives the text's alpha. The fade value is a
 * State read only inside the graphicsLayer block, which Compose re-runs when that state changes.
 * The second function applies the first to a ticket time element.
 */
package talnolor

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun renderText(text: String, properties: TextProperties, modifier: Modifier) {
	// Both branches yield a State<Float>, so the Text reads alpha the same way; None stays fully
	// opaque at 1.0.
	val transition: State<Float> = when (val fading = properties.fading) {
		// Periodic fades alpha from 1 to 0 over the period and then jumps back to 1 because of
		// Restart; a 1.5 s period gives a 1500 ms tween.
		TextEffects.Fading.None -> remember { mutableFloatStateOf(1.0f) }
		is TextEffects.Fading.Periodic -> rememberInfiniteTransition().animateFloat(
			initialValue = 1.0f,
			targetValue = 0.0f,
			animationSpec = infiniteRepeatable(
				animation = tween(durationMillis = fading.period.inWholeMilliseconds.toInt()),
				repeatMode = RepeatMode.Restart,
			),
		)
	}
	// An outline of width 2 adds (2 + 2) = 4 dp of padding inside the border, so the text sits 2
	// dp clear of the line.
	val boxModifier = when (val border = properties.border) {
		TextEffects.Border.None -> modifier
		is TextEffects.Border.Outlined -> modifier
			.border(width = border.width.dp, color = Color(border.color), shape = RectangleShape)
			.padding((border.width.toFloat() + 2).dp)
	}
	Box(modifier = boxModifier, contentAlignment = Alignment.Center) {
		// fillMaxSize makes the text fill the padded box, and text that overflows it ends with an
		// ellipsis. For example, size 13 sp at font scale 1.3 passes 10 sp, which the scale brings
		// back to 13.
		Text(
			text = text,
			modifier = Modifier.fillMaxSize().graphicsLayer { alpha = transition.value },
			color = properties.color,
			// keeps the configured size independent of the system font scale
			fontSize = (properties.size.value / LocalDensity.current.fontScale).sp,
			fontStyle = if (properties.italic) FontStyle.Italic else null,
			fontWeight = if (properties.bold) FontWeight.Bold else null,
			textAlign = properties.alignment,
			overflow = TextOverflow.Ellipsis,
		)
	}
}

/**
 * Passes the element's text and properties straight through, so it keeps the same effects.
 */
@Composable
fun renderTextElement(element: TicketTimeElement, modifier: Modifier) = renderText(text = element.text, properties = element.properties, modifier = modifier)
