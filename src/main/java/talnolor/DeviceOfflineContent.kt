/*
 * Builds a composable screen body. The upper area takes the spare height and shows either the
 * optional message, when the device is online, or a centered offline notice. The lower strip sits
 * on the theme background and holds a map button, plus a plan-journey button when requested. The
 * returned lambda reads composition locals for the context, dimensions and colours, so it has to
 * run inside a composition that provides them.
 */
package talnolor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import de.talnolor.android.R
import de.talnolor.style.LocalColors
import de.talnolor.style.LocalDimensions
import de.talnolor.utils.AppUtils

fun getContent(
  message: String?,
  showPlanJourney: Boolean,
  onPlanJourney: () -> Unit,
  onShowMap: () -> Unit,
) = @Composable {
  Column(
    modifier = Modifier,
  ) {
    Box(
      modifier = Modifier.weight(1f),
    ) {
      // When the device is online and the message is null, the upper area stays empty.
      if (AppUtils.isDeviceOnline(LocalContext.current)) {
        if (message != null) {
          MessageText(message)
        }
      } else {
        Text(
          text = stringResource(R.string.haf_error_device_offline),
          modifier = Modifier.fillMaxWidth(),
          textAlign = TextAlign.Center,
        )
      }
    }

    // Both buttons share this modifier so they get the same padding and full width.
    val noModifier = Modifier
      .padding(
        horizontal = LocalDimensions.current.horizontalPadding,
        vertical = LocalDimensions.current.verticalPadding,
      )
      .fillMaxWidth()

    Column(
      modifier = Modifier.background(LocalColors.current.backgroundColor),
    ) {
      if (showPlanJourney) {
        TextButton(
          modifier = noModifier,
          text = stringResource(R.string.haf_events_plan_journey),
          onClick = onPlanJourney,
        )
      }

      TextButton(
        modifier = noModifier,
        text = stringResource(R.string.haf_events_detail_map),
        onClick = onShowMap
      )
    }
  }
}
