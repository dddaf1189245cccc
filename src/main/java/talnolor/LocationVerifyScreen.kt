package talnolor

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.os.BundleCompat
import de.talnolor.android.R
import de.talnolor.model.Location
import de.talnolor.utils.getLocationList
import de.talnolor.utils.putLocation
import java.io.Serializable

/**
 * Lets the user pick one of several locations that a search found for one input
 * ("LocationVerify.resultList"). The choice goes, like a location search's, as a fragment result
 * to the request key of the [LocationResultTarget] in "LocationSearch.LocationResult"; leaving the
 * screen without a choice sends a canceled result.
 */
class LocationVerifyScreen : ComposeFragmentBase() {

    private var resultSent = false

    private val resultTarget: LocationResultTarget
        get() = BundleCompat.getSerializable(
            requireArguments(),
            "LocationSearch.LocationResult",
            Serializable::class.java
        ) as LocationResultTarget

    private val locations: List<Location>
        get() = requireArguments().getLocationList("LocationVerify.resultList").orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setScreenTitle(R.string.haf_title_location_verify)
    }

    @Composable
    override fun Content(paddingValues: PaddingValues) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background.primary)
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
        ) {
            LocationItems(locations, ::onLocationChosen)
        }
    }

    /** Sends [location] as the result and goes back to the screen that asked. */
    private fun onLocationChosen(location: Location) {
        sendResult(location, false)
        ViaRequestNavigator.of(this).popTo(resultTarget.receiverStackDepth + 1)
    }

    override fun onDestroy() {
        // Left without a choice (back): the caller still gets its answer, as canceled.
        if (isRemoving && !resultSent) {
            sendResult(null, true)
        }
        super.onDestroy()
    }

    private fun sendResult(location: Location?, canceled: Boolean) {
        resultSent = true
        val target = resultTarget
        val bundle = Bundle()
        bundle.putSerializable("LocationSearch.ResultId", target.payload)
        bundle.putBoolean("LocationSearch.Canceled", canceled)
        if (location != null) {
            bundle.putLocation("LocationSearch.ResultLocation", location)
        }
        parentFragmentManager.setFragmentResult(target.requestKey, bundle)
    }
}
