/*
 * Builds the train search request screen by inflating its layout and tying each input to state
 * held in TrainSearchParamsModel. The model is created through a factory that hands this fragment
 * to its initializer, and every callback also receives the fragment. onAttach registers the result
 * listener first, and onCreateView then binds the views. Visibility flags are read once when the
 * view is built, while checkbox, text and date/time values stay bound through LiveData for the
 * lifetime of the view.
 */
package talnolor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.viewModels
import de.talnolor.android.R
import de.talnolor.ui.view.DateTimeButton
import de.talnolor.ui.view.OnlineOfflineSearchButton
import de.talnolor.utils.ViewUtils
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import de.talnolor.utils.livedata.bindCompoundButton
import de.talnolor.utils.livedata.bindEditText
import de.talnolor.utils.livedata.bindEnabled
import de.talnolor.utils.livedata.bindText

class TrainSearchFragment : EventHost() {
    /**
     * Scoped to this fragment; the factory runs only when the model does not yet exist in this
     * fragment's store.
     */
    private val viewModelDelegate = viewModels<TrainSearchParamsModel>(factoryProducer = { viewModelFactory { initializer(TrainSearchParamsModelInitializer(this@TrainSearchFragment)) } })
    /**
     * Computed on first access only; a provider result of another type makes the cast throw
     * ClassCastException.
     */
    val contentLazy = lazy { RequestParamsProvider(this).invoke() as JourneyMatchRequestParams }

    /**
     * First read creates the model through the factory above, and later reads return the same
     * instance.
     */
    val viewModel: TrainSearchParamsModel get() = viewModelDelegate.value

    override fun onAttach(context: Context) {
        super.onAttach(context)
        setScreenTitle(R.string.haf_nav_title_trainsearch)
        hasMenuActions = true
        // Tied to this fragment's lifecycle, so a result posted under this key is delivered only
        // while the fragment is at least started, and the listener is removed when the fragment is
        // destroyed.
        parentFragmentManager.setFragmentResultListener("trainsearchRequest", this, TrainSearchResultListener(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        val layout = inflater.inflate(R.layout.haf_screen_trainsearch_request, container, false)

        // Each lookup uses ?.apply, so a view missing from the layout is skipped and never fails
        // the build.
        layout.findViewById<EditText>(R.id.trainsearch_input_start)?.apply {
            bindEditText(viewLifecycleOwner, viewModel.filterSuggestions, PatternTextCallback(this@TrainSearchFragment))
        }

        // Applied once from the current flag; a later change to stopVisible is not reflected until
        // the view is rebuilt.
        ViewUtils.setVisible(layout.findViewById<View>(R.id.trainsearch_layout_stop), viewModel.stopVisible)

        layout.findViewById<TextView>(R.id.trainsearch_input_stop)?.apply {
            setOnClickListener(StopInputClickListener(this@TrainSearchFragment, this))
            bindText(viewLifecycleOwner, viewModel.stopSuggestions)
        }

        layout.findViewById<ImageButton>(R.id.trainsearch_button_clear_stop)?.setOnClickListener(ClearStopClickListener(this@TrainSearchFragment))

        layout.findViewById<CheckBox>(R.id.trainsearch_checkbox_date)?.apply {
            ViewUtils.setVisible(this, viewModel.dateVisible)
            // The checkbox and the date button share dateSuggestionsView, so checking the box is
            // what enables the button below.
            bindCompoundButton(viewLifecycleOwner, viewModel.dateSuggestionsView, LocationOrToggleCallback(1, this@TrainSearchFragment)::invoke)
        }

        // May be null if the layout lacks the button; the binder on departureState still receives
        // it.
        val departureDateHolder = layout.findViewById<DateTimeButton>(R.id.button_date)?.apply {
            ViewUtils.setVisible(this, viewModel.dateVisible)
            bindEnabled(viewLifecycleOwner, viewModel.dateSuggestionsView)
        }

        layout.findViewById<CheckBox>(R.id.trainsearch_checkbox_time)?.apply {
            ViewUtils.setVisible(this, viewModel.timeVisible)
            bindCompoundButton(viewLifecycleOwner, viewModel.timeSuggestionsView, SettingsToggleHandler(this@TrainSearchFragment)::invoke)
        }

        val timeHolder = layout.findViewById<DateTimeButton>(R.id.button_time)?.apply {
            ViewUtils.setVisible(this, viewModel.timeVisible)
            bindEnabled(viewLifecycleOwner, viewModel.timeSuggestionsView)
        }

        layout.findViewById<TextView>(R.id.trainsearch_button_time_now)?.apply {
            // Shown only when both rows are visible; for example, with dateVisible true and
            // timeVisible false it stays hidden.
            ViewUtils.setVisible(this, viewModel.timeVisible && viewModel.dateVisible)
            setOnClickListener(DateTimeApplyClickListener(this@TrainSearchFragment))
        }

        // Observing with viewLifecycleOwner stops updates when the view is destroyed, so the
        // captured buttons are never touched after that.
        viewModel.departureState.observe(viewLifecycleOwner, DateButtonBinder(departureDateHolder, this)::invoke)
        viewModel.arrivalState.observe(viewLifecycleOwner, MultiActionConsumer(2, timeHolder, this)::invoke)

        layout.findViewById<View>(R.id.trainsearch_separator_date_time)?.apply {
            // Shows the divider only when a date or time row sits above a visible country
            // checkbox: dateVisible true with an empty uicFilter gives false.
            ViewUtils.setVisible(this, (viewModel.dateVisible || viewModel.timeVisible) && viewModel.uicFilter.isNotEmpty())
        }

        layout.findViewById<CheckBox>(R.id.trainsearch_checkbox_country)?.apply {
            ViewUtils.setVisible(this, viewModel.uicFilter.isNotEmpty())
            bindCompoundButton(viewLifecycleOwner, viewModel.trainSuggestionsView, FilterToggleHandler(this@TrainSearchFragment)::invoke)
        }

        // Search is started only from this listener, using the current values held in the model.
        layout.findViewById<OnlineOfflineSearchButton>(R.id.trainsearch_button_search)?.setOnSearchListener(SearchButtonListener(this@TrainSearchFragment))

        return layout
    }
}
