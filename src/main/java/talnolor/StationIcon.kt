/*
 * Draws a stop marker in a 32dp-wide box: a top segment, a centred marker and an optional bottom
 * segment, with the segments and circle in the given colour; the current stop shows an icon
 * instead of the circle.
 */
package talnolor

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import de.talnolor.android.nxtcomponents.R

@Composable
public fun StationIcon(
  color: Color,
  iconVariant: StationIconVariant,
  stopType: StopType,
  modifier: Modifier = Modifier,
) {
  val circleSize = 16.dp
  // Segments are half the circle, 8dp each, so the box is 16 + 8 + 8 - 4 = 28dp tall.
  val lineLength = circleSize / 2
  // The line segments overlap the circle slightly, hence the 4dp less height.
  Box(modifier.height(circleSize + lineLength + lineLength - 4.dp).width(32.dp)) {
    ColoredBox(
      modifier = Modifier.height(lineLength).align(Alignment.TopCenter),
      variant = iconVariant.toVariant(),
      color = color,
    )
    if (iconVariant == StationIconVariant.CURRENT_STOP_ICON) {
      // zIndex(1f) draws the marker above both segments, which overlap it.
      Icon(
        painter = painterResource(R.drawable.nxt_start_gps),
        contentDescription = stringResource(com.siemens.live.navigation.ui.nxt.R.string.content_description_current_station_icon),
        modifier = Modifier.align(Alignment.Center).zIndex(1f),
        tint = Color.Unspecified
      )
    } else {
      StopCircle(
        Modifier.align(Alignment.Center).zIndex(1f),
        circleSize,
        color
      )
    }
    // END stops get no bottom segment, so the line finishes at the marker.
    if (stopType != StopType.END) {
      ColoredBox(
        modifier = Modifier.height(lineLength).align(Alignment.BottomCenter),
        color = color,
      )
    }
  }
}

/**
 * Only the current-stop variant gets a SMALL top segment; every other variant gets REGULAR.
 */
private fun StationIconVariant.toVariant(): StationLineSize = when (this) {
  StationIconVariant.CURRENT_STOP_ICON -> StationLineSize.SMALL
  else -> StationLineSize.REGULAR
}
