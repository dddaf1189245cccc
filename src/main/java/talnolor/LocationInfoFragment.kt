package talnolor

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.model.Location
import de.talnolor.model.LocationType
import de.talnolor.ui.view.LocationProductsView
import de.talnolor.utils.ViewUtils

/**
 * The information tab of a station table screen ([StationTableOverviewFragment]): the products
 * served at the requested location, its information texts and its website. It takes the station
 * table screen's arguments ("ARG_REQUEST_PARAMS").
 */
class LocationInfoFragment : BaseScreenFragment() {

    /** The requested location; null when the request names none. */
    var location: Location? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val request = requireArguments().getString("ARG_REQUEST_PARAMS")
            ?.let { MapItem.RequestParamsFactory.fromString(it) }
        location = request?.startLocation
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.haf_screen_location_info, container, false)
        val location = location

        // The products are listed for a station only, unless the config turns them off.
        val productsView = root.findViewById<LocationProductsView>(R.id.location_info_products)
        val showProducts = location != null && location.type == LocationType.STATION
                && MainConfig.instance.getBoolean("LOCATIONINFO_SHOW_PROCUCTS", true)
        if (showProducts) {
            productsView.setLocation(location)
        }
        ViewUtils.setVisible(productsView, showProducts)

        // One information text a line; hidden without any.
        val infoTexts = location?.infoTexts.orEmpty().mapNotNull { it.text?.takeIf { text -> text.isNotBlank() } }
        ViewUtils.setTextAndVisibility(root.findViewById<TextView>(R.id.location_info_texts), infoTexts.joinToString("\n").ifEmpty { null })

        // The website as a link that opens in the browser.
        val websiteView = root.findViewById<TextView>(R.id.location_info_website)
        websiteView.movementMethod = LinkMovementMethod.getInstance()
        ViewUtils.setTextAndVisibility(websiteView, location?.websiteURL)
        return root
    }
}
