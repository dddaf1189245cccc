/*
 * On a click, tracks a close event whose type is the provider's state name lowercased with
 * underscores turned into hyphens, so A_B becomes a-b, then asks the flyout to turn invisible.
 */
package talnolor

import android.view.View
import de.talnolor.maps.flyout.Flyout
import de.talnolor.maps.flyout.FlyoutProvider
import de.talnolor.tracking.Webbug
import java.util.Locale

class FlyoutCloseClickListener(val flyout: Flyout, val flyoutContent: FlyoutProvider) : View.OnClickListener {
    override fun onClick(view: View?) {
        Webbug.trackEvent("mapflyout-close-pressed", Webbug.Param("type", flyoutContent.stateName.lowercase(Locale.ROOT).replace('_', '-')))
        flyout.changeVisibility(false, true)
    }
}
