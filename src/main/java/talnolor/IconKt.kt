/*
 * Renders a small icon whose tint, border and background come from the theme's message colours for
 * the chosen variant. The variant's ordinal picks one of five colour sets. The last set keeps the
 * info tint but has no border or background, and the modifier chain then leaves out those steps.
 */
package talnolor

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

@Composable
fun Icon(
  icon:     Painter,
  modifier: Modifier = Modifier,
  variant:  MessageIconVariant = MessageIconVariant.INFO,
) {
  val shape = cornerShape(AppTheme.dimensions.messageIcon.cornerRadius)
  // Ordinals map as 0 info, 1 success, 2 warning, 3 error and 4 plain; an ordinal without a branch
  // throws.
  val tint: Color
  val borderColor: Color?
  val backgroundColor: Color?
  when (variant.ordinal) {
    (0) -> {
      tint = AppTheme.colors.message.info.content
      borderColor = AppTheme.extendedColors.messageBorder.info.color
      backgroundColor = AppTheme.colors.message.info.background
    }
    (1) -> {
      tint = AppTheme.colors.message.success.content
      borderColor = AppTheme.extendedColors.messageBorder.success.color
      backgroundColor = AppTheme.colors.message.success.background
    }
    (2) -> {
      tint = AppTheme.colors.message.warning.content
      borderColor = AppTheme.extendedColors.messageBorder.warning.color
      backgroundColor = AppTheme.colors.message.warning.background
    }
    (3) -> {
      tint = AppTheme.colors.message.error.content
      borderColor = AppTheme.extendedColors.messageBorder.error.color
      backgroundColor = AppTheme.colors.message.error.background
    }
    (4) -> {
      // plain variant: tinted icon without border and background
      tint = AppTheme.colors.message.info.content
      borderColor = null
      backgroundColor = null
    }
    else -> throw NoWhenBranchMatchedException()
  }
  // Border and background use the same shape built from the theme corner radius, so their outlines
  // line up.
  val borderModifier = if (borderColor != null) {
    Modifier.border(AppTheme.dimensions.messageIcon.borderWidth, borderColor, shape)
  } else {
    Modifier
  }
    // The border comes before the size, so it wraps the 20 dp box; after 2 dp padding on each side
    // the painter is drawn in 16 dp.
    Icon(
    painter =   icon,
    contentDescription = null,
  modifier = modifier.then(borderModifier).width(20.dp).height(20.dp).then(if (backgroundColor != null) Modifier.background(backgroundColor, shape) else Modifier).padding(2.dp), tint = tint)
}
