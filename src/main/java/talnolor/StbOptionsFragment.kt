package talnolor

import android.content.Context
import android.view.View

class StbOptionsFragment : OptionsScreenFragment<JourneyRequestConfig>() {

    /**
     * Created on first access, not at construction.
     */
    val holderLazy = LazyFactory.create { TripOptionStore }

    /**
     * Resolved on first use and then reused, so every getUiGroup call returns the same group.
     */
    val uiGroupLazy = LazyFactory.create { getGroupById(GroupResolver.GroupType.STB_OPTIONS) }

    val stationNameLazy = LazyFactory.create { stringTransformer(R.string.haf_search_destination_or_via) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is registered under the same key the search fragment is created with, so a
        // picked location comes back to this fragment; it must be set before that result can
        // arrive.
        FragmentResultHelper.setResultListener(this, stationNameLazy.value, LocationResultListener(this))
    }

    override fun getUiGroup(): OptionGroup {
        return uiGroupLazy.value
    }

    override fun createView(context: Context): DirectionOptionHandler {
        return DirectionOptionHandler(context,
            viewLifecycleOwner, getUiGroup(), TripOptionStore, GroupResolver.GroupType.STB_OPTIONS).apply {
            clickListener = OptionClickListener(this@StbOptionsFragment)
            inputClickListener = SearchClickListener()
            optionsController = StbOptionsController(
                this@StbOptionsFragment,
                ViewNavigationProvider.provideTalnolorViewNavigation(this@StbOptionsFragment),
                OptionsUpdateHandler(this@StbOptionsFragment),
                OptionsViewHandler(this@StbOptionsFragment)
            )
        }
    }

    var optionsController: StbOptionsController? = null

    inner class SearchClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // The key from stationNameLazy ties this search to the result listener registered in
            // onAttach.
            val searchFragment = LocationSearchFragment3.Factory.newInstance(stationNameLazy
                .value,
                null,
                true
            )
            // The 7 is passed through to show unchanged.
            ViewNavigationProvider.provideTalnolorViewNavigation(this@StbOptionsFragment).show(searchFragment, 7)
        }
    }

}
