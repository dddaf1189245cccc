/*
 * Builds two things for a location from the type of its content style: a short availability label
 * and a detail view holder. Only stations get a label. A non-empty child location list supplies
 * the count, and otherwise the CURRENTLY_AVAILABLE_BOOKEES style attribute does. The detail holder
 * wraps a view chosen per type. It is returned only when that view reports success from the tariff
 * button update, which uses a fresh ExternalLinkFactory.
 */
package talnolor

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import de.talnolor.model.Location
import de.talnolor.model.LocationDetails
import de.talnolor.ui.view.ContentTemplateBookeeView
import de.talnolor.ui.view.ContentTemplatePoiView
import de.talnolor.ui.view.ContentTemplateStationView

class ContentTemplateFactory(
    private val activity: FragmentActivity,
    private val viewNavigation: ViewNavigation
) :
    LocationLabelProvider {

    override fun getLocationName(location: Location): String? {
        location.contentStyle?.let {
            if (it.type == LocationDetails.Type.STATION) {
                val childLocationsSize = location.childLocations.size

                // Zero children becomes null so the attribute is used instead. For example, three
                // child locations format the string with 3.
                val childLocations: Int? = if (childLocationsSize > 0) childLocationsSize else null

                if (childLocations == null) {
                    // If the attribute is missing too, the method falls through and returns null.
                    it.attributes?.get("CURRENTLY_AVAILABLE_BOOKEES")?.let { count ->
                        return activity.getString(
                            R.string.haf_xbook_bookees_available,
                            count.toInt()
                        )
                    }
                } else {
                    return activity.getString(
                        R.string.haf_xbook_bookees_available,
                        childLocations
                    )
                }
            }
        }
        return null
    }

    override fun getLocationDetails(location: Location): ViewHolderBase? {
        val externalLinkFactory = ExternalLinkFactory(activity, viewNavigation)
        val contentTemplateView =
            when (location.contentStyle?.type) {
                LocationDetails.Type.BOOKEE -> ContentTemplateBookeeView(activity)
                LocationDetails.Type.STATION -> ContentTemplateStationView(activity)
                LocationDetails.Type.POI -> ContentTemplatePoiView(activity)
                else -> null
            }

        // A style type with no matching view and a false result from the tariff update both mean
        // no details are shown.
        if (contentTemplateView == null || !contentTemplateView.updateTariffButton(
                location,
                externalLinkFactory
            )
        ) {
            return null
        }

        return ViewHolderBase(contentTemplateView)
    }
}
