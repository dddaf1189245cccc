package talnolor

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import de.talnolor.android.R
import de.talnolor.utils.JsonParcel
import de.talnolor.utils.getLocation
import de.talnolor.utils.options.RequestOptionsUtils

class StbOptionsFragment : OptionsFragment<JourneyRequestConfig>() {

    /**
     * Resolved on first use and then reused, so every getOptionsProvider call returns the same
     * group: the group given in the arguments (a group's own screen), else all options of the
     * station table.
     */
    val uiGroupLazy = lazy {
        arguments?.let { BundleCompat.getParcelable(it, "de.talnolor.arguments.UI_GROUP", JsonParcel::class.java) }
            ?.unwrap(OptionGroup.serializer())
            ?: RequestOptionsUtils.getUiDefinitions(requireContext(), R.raw.haf_gui_station_table_options)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is registered under the same key the search fragment is created with, so a
        // picked location comes back to this fragment; it must be set before that result can
        // arrive.
        parentFragmentManager.setFragmentResultListener(REQUEST_KEY_DIRECTION, this) { _, result -> onDirectionResult(result) }
    }

    /** A location picked in the direction search becomes the request's direction; a cancelled search changes nothing. */
    private fun onDirectionResult(result: Bundle) {
        if (result.getBoolean("result_cancelled", false)) {
            return
        }
        val location = result.getLocation("LocationSearch.ResultLocation") ?: return
        TripOptionStore.updateState { (this as JourneyRequestConfig).copy(stationFilter = listOf(location)) }
    }

    override fun getOptionsProvider(): OptionGroup {
        return uiGroupLazy.value
    }

    override fun createPresenter(context: Context): OptionsUiBuilder {
        return DirectionOptionHandler(context,
            viewLifecycleOwner, getOptionsProvider(), TripOptionStore, GroupResolver.GroupType.STB_OPTIONS).apply {
            clickListener = OptionClickListener(this@StbOptionsFragment)
            inputClickListener = SearchClickListener()
        }
    }

    inner class SearchClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // The request key ties this search to the result listener registered in onAttach.
            val searchFragment = LocationSearchFragment3.Factory.newInstance(REQUEST_KEY_DIRECTION,
                null,
                true,
                null,
                0
            )
            // The 7 is passed through to show unchanged.
            ViaRequestNavigator.of(this@StbOptionsFragment).showScreen(searchFragment, 7)
        }
    }

    companion object {
        /** The request key of the direction search's result. */
        const val REQUEST_KEY_DIRECTION = "StbOptionsFragment.DIRECTION"
    }
}
