/*
 * Draws a clickable icon button surface and passes its content color down to the content. Default
 * colors are cached on the color scheme and follow the ambient content color. enabled picks either
 * the normal or the disabled container and content pair. The box clips to a full-corner shape,
 * paints the container color, and handles clicks as a button with an unbounded ripple.
 */
package talnolor

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.semantics.Role

@Composable
fun ButtonSurface(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: ButtonColors = run {
      val localContentColor = LocalContentColor.current
      val colorScheme = LocalColorScheme.current
      // default colors are cached on the color scheme
      val defaults =
          colorScheme.cachedButtonColors
              ?: ButtonColors(
                      Color.Transparent,
                      localContentColor,
                      Color.Transparent,
                      localContentColor.copy(alpha = 0.38f),
                  )
                  .also { colorScheme.cachedButtonColors = it }
      // Reuse the cached defaults only when they match the current local color. The cache holds
      // whatever local color was current on first use. A screen with another color builds a fresh
      // ButtonColors. takeOrElse falls back to the default when the local color is unspecified.
      if (defaults.contentColor == localContentColor) {
        defaults
      } else {
        ButtonColors(
            defaults.containerColor,
            localContentColor.takeOrElse { defaults.contentColor },
            defaults.disabledContainerColor,
            localContentColor.copy(alpha = 0.38f).takeOrElse { defaults.disabledContentColor },
        )
      }
    },
    content: @Composable () -> Unit
) {
  // Disabled picks both disabled colors; by default disabled content is the local color at 0.38
  // alpha and the container stays transparent.
  val containerColor = if (enabled) colors.containerColor else colors.disabledContainerColor
  val contentColor = if (enabled) colors.contentColor else colors.disabledContentColor

  // Clip comes before background and clickable so the fill is clipped to the full-corner shape.
  // The ripple radius is half of IconButtonDimens.size.
  Box(
      modifier =
          androidx.compose.foundation.layout.g.o(
                  modifier.minimumInteractiveComponentSize(),
                  IconButtonDimens.size,
              )
              .clip(shapeFor(ShapeKey.CornerFull))
              .background(containerColor)
              .clickable(
                  interactionSource = null,
                  indication =
                      rememberButtonRipple(bounded = false, radius = IconButtonDimens.size / 2),
                  enabled = enabled,
                  role = Role.Button,
                  onClick = onClick,
              ),
      contentAlignment = Alignment.Center,
  ) {
    // Content reads its tint from LocalContentColor, so icons switch color with enabled without
    // extra parameters.
    CompositionLocalProvider(LocalContentColor provides contentColor, content = content)
  }
}
