/*
 * Fills an inflated service-area stub. It sets the hint text and configures a location-access
 * notice with a settings action. The notice is visible only in finish-trip mode when fine location
 * is not granted.
 */
package talnolor

import kotlin.Unit
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.app.notice.NoticeView
import de.talnolor.app.permission.LocationPermissionChecker
import de.talnolor.utils.ViewUtils

internal class ServiceAreaStubInflater(val fragment: BookingMapScreen) : UnaryFunction<View, Unit> {

  override fun invoke(view: View) {
    // Each view lookup is null-checked, so a layout that lacks either view simply skips that part.
    view.findViewById<TextView>(R.id.text_service_area_info)?.let {
      ViewUtils.setTextAndVisibility(it, fragment.mapParams.hintText)
    }

    view.findViewById<NoticeView>(R.id.location_access_notice)?.let { noticeView ->
      noticeView.background = null

      // A missing arguments bundle or a missing flag counts as false, which hides the notice.
      val displayNotice =
        fragment.arguments?.getBoolean("BookingMapScreen.finish_trip_mode") == true &&
            !LocationPermissionChecker(fragment.requireContext()).isFineLocationGranted

      noticeView.visibility = if (displayNotice) View.VISIBLE else View.GONE
      // The notice content and its listener are set even when the notice is hidden.
      noticeView.setNotice(
        Notice(
          iconRes = R.drawable.haf_him_gen_info,
          noticeRes = R.string.haf_xbook_message_no_location_access,
          actionButtonTextRes = R.string.haf_settings,
          showActionButton = true,
          isFirstEntry = true,
          onActionButtonClickListener = NoLocationAccessListener(fragment)
        )
      )
      (noticeView.findViewById<View>(de.talnolor.style.R.id.notice_container).layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
        0
    }
  }
}
