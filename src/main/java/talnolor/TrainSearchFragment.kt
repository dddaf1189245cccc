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
import de.talnolor.utils.livedata.BindingUtils

class TrainSearchFragment : BaseFragment2() {
    /**
     * The view model is created lazily and built by the fragment's own factory, so it must not be
     * read before the fragment is attached.
     */
    private val viewModelDelegate = viewModels<TrainSearchParamsModel>(factoryProducer = ViewModelFactoryProducer(this))
    val contentLazy = lazy(RequestParamsProvider(this))

    val viewModel: TrainSearchParamsModel get() = viewModelDelegate.value

    override fun onAttach(context: Context) {
        super.onAttach(context)
        setTitle(R.string.haf_nav_title_trainsearch)
        titleEnabled = true
        // The request key has to match the key the search screen uses when it posts its result;
        // registering with this fragment as the lifecycle owner drops the listener when the
        // fragment is destroyed.
        parentFragmentManager.setFragmentResultListener("trainsearchRequest", this, TrainSearchResultListener(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = inflater.inflate(R.layout.haf_screen_trainsearch_request, container, false)

        layout.findViewById<EditText>(R.id.trainsearch_input_start)?.apply {
            BindingUtils.bindEditText(this, viewLifecycleOwner, viewModel.stopSuggestions, IndexedTextCallback(1, this@TrainSearchFragment))
        }

        ViewUtils.setVisible(layout.findViewById<View>(R.id.trainsearch_layout_stop), viewModel.stopVisible)

        layout.findViewById<TextView>(R.id.trainsearch_input_stop)?.apply {
            setOnClickListener(StopInputClickListener(this@TrainSearchFragment, this))
            BindingUtils.bindText(this, viewLifecycleOwner, viewModel.filterSuggestions)
        }

        layout.findViewById<ImageButton>(R.id.trainsearch_button_clear_stop)?.setOnClickListener(IndexedClickListener(this@TrainSearchFragment, 1))

        layout.findViewById<CheckBox>(R.id.trainsearch_checkbox_date)?.apply {
            ViewUtils.setVisible(this, viewModel.dateVisible)
            // The date checkbox and the date button share one state, so unchecking the box
            // disables the button.
            BindingUtils.bindCompoundButton(this, viewLifecycleOwner, viewModel.stopSuggestionsView, IndexedCheckedCallback(1, this@TrainSearchFragment))
        }

        val departureDateHolder = layout.findViewById<DateTimeButton>(R.id.button_date)?.apply {
            ViewUtils.setVisible(this, viewModel.dateVisible)
            BindingUtils.bindEnabled(this, viewLifecycleOwner, viewModel.stopSuggestionsView)
        }

        layout.findViewById<CheckBox>(R.id.trainsearch_checkbox_time)?.apply {
            ViewUtils.setVisible(this, viewModel.timeVisible)
            BindingUtils.bindCompoundButton(this, viewLifecycleOwner, viewModel.filterSuggestionsView, TimeCheckedCallback(this@TrainSearchFragment))
        }

        val timeHolder = layout.findViewById<DateTimeButton>(R.id.button_time)?.apply {
            ViewUtils.setVisible(this, viewModel.timeVisible)
            // The time button is enabled by the same state the time checkbox toggles.
            BindingUtils.bindEnabled(this, viewLifecycleOwner, viewModel.filterSuggestionsView)
        }

        layout.findViewById<TextView>(R.id.trainsearch_button_time_now)?.apply {
            // The "now" button sets both date and time, so it is shown only when both pickers are
            // visible.
            ViewUtils.setVisible(this, viewModel.timeVisible && viewModel.dateVisible)
            setOnClickListener(TimeNowClickListener(this@TrainSearchFragment))
        }

        // The observers are tied to the view lifecycle, so they stop updating views once the view
        // is destroyed.
        viewModel.departureStateView.observe(viewLifecycleOwner, DateButtonBinder(departureDateHolder, this))
        viewModel.arrivalStateView.observe(viewLifecycleOwner, MultiActionConsumer(2, timeHolder, this))

        layout.findViewById<View>(R.id.trainsearch_separator_date_time)?.apply {
            // The separator sits between the date/time rows and the country checkbox, so it
            // appears only when something is shown on each side of it.
            ViewUtils.setVisible(this, (viewModel.dateVisible || viewModel.timeVisible) && viewModel.uicFilter.isNotEmpty())
        }

        layout.findViewById<CheckBox>(R.id.trainsearch_checkbox_country)?.apply {
            ViewUtils.setVisible(this, viewModel.uicFilter.isNotEmpty())
            BindingUtils.bindCompoundButton(this, viewLifecycleOwner, viewModel.dateSuggestionsView, CountryCheckedCallback(this@TrainSearchFragment))
        }

        layout.findViewById<OnlineOfflineSearchButton>(R.id.trainsearch_button_search)?.setOnSearchListener(TrainSearchListener(this@TrainSearchFragment))

        return layout
    }
}
