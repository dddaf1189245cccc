package talnolor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.os.BundleCompat
import de.talnolor.android.R
import de.talnolor.ui.draganddrop.view.RequestInputField
import de.talnolor.ui.view.DateTimeButton
import de.talnolor.utils.DateFormatType
import de.talnolor.utils.DateTimeFormatter
import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.JsonParcel
import de.talnolor.utils.plusDays
import de.talnolor.utils.setVisible
import kotlinx.serialization.json.Json

/**
 * The view model is created with the fragment, so it only survives as long as this fragment
 * instance does.
 */
class TariffSearchFragment : BaseFragment2() {
    val searchViewModel = TariffSearchViewModel(null)
    /**
     * Starts as an empty filter and is replaced in onAttach when the arguments carry one;
     * onCreateView reads it for field visibility, so it must be set before the view is built.
     */
    var searchParams: TariffFilterString = TariffFilterString(null)

    /**
     * Starts disabled; it is enabled only when the caller marks the screen as modal, and then Back
     * closes the whole activity instead of popping this fragment.
     */
    private val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            requireActivity().finish()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with this fragment as lifecycle owner, so the callback is removed
        // automatically when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)

        arguments?.let {
            val serializer = TariffFilterString.serializer()
            // the filter arrives either as the object itself or as its JSON form
            val parcel = BundleCompat.getParcelable(it, "de.talnolor.tariff.tariffsearch.TariffListScreen.EXTRA_FILTER_STRING", JsonParcel::class.java)
            val filter = parcel?.let { jsonParcel ->
                when (val content = jsonParcel.content) {
                    is JsonParcel.Payload.FromSerializableX -> content.data as TariffFilterString
                    is JsonParcel.Payload.FromBundle -> content.json?.let { json -> Json.decodeFromString(serializer, json) }
                }
            }
            // With no filter in the arguments, the view model keeps its defaults and searchParams
            // stays the empty filter.
            filter?.also { filterParams ->
                searchViewModel.startText = filterParams.startText
                val dateTime = searchViewModel.dateTimeLiveData
                // A negative dateOffsetMin leaves the date unset. 0 means now, 1 means tomorrow,
                // and n ≥ 2 means n days from now, so 3 gives now plus 3 days.
                if (filterParams.dateOffsetMin >= 0) {
                    val now = DateTimeUtils.nowAsSystemDateTime()
                    // postValue instead of setValue, so the update is delivered on the main thread
                    // even before the view observers exist.
                    dateTime.postValue(
                        when (filterParams.dateOffsetMin) {
                            1 -> now.plusDays(1)
                            in 2..Int.MAX_VALUE -> now.plusDays(filterParams.dateOffsetMin)
                            else -> now
                        }
                    )
                }
                searchParams = filterParams
            }
            // Read after the filter, so the modal flag applies even when no filter was passed.
            backCallback.isEnabled = it.getBoolean("de.talnolor.tariff.tariffsearch.TariffListScreen.EXTRA_MODAL", false)
        }

        FragmentResults.listen(this, "tariffSearchInput", TariffSearchResultListener(this))
        // Returning true marks the picker result as handled; a response without a date is left
        // unhandled and the current date stays.
        FragmentResults.listen(this, "DateTimePicker.requestKey", DateTimePickerListener { response ->
            response.dateTime?.also { value ->
                searchViewModel.dateTimeLiveData.value = value
                return@DateTimePickerListener true
            }
            return@DateTimePickerListener false
        })
    }

    var startInput: RequestInputField? = null
    var targetInput: RequestInputField? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.haf_screen_tariffsearch, container, false)

        // The date row stays visible when only the time is shown, because isShowTime overrides
        // isHideDate.
        view.findViewById<View>(R.id.date).setVisible(!searchParams.isHideDate || searchParams.isShowTime)
        // The swap icon only makes sense while at least one of origin or destination is shown.
        view.findViewById<View>(R.id.aban_icon).setVisible(!searchParams.isHideOrigin || !searchParams.isHideDestination)
        startInput = view.findViewById(R.id.input_start)
        startInput?.setVisible(!searchParams.isHideOrigin)
        startInput?.setOnClickListener(StartInputClickListener(this))
        startInput?.contentDescription = requireContext().getString(R.string.haf_hint_start)
        searchViewModel.startLiveData.observe(viewLifecycleOwner, TariffSearchFieldUpdater(this))
        targetInput = view.findViewById(R.id.input_target)
        targetInput?.setVisible(!searchParams.isHideDestination)
        targetInput?.setOnClickListener(TargetInputClickListener(this))
        targetInput?.contentDescription = requireContext().getString(R.string.haf_hint_target)
        searchViewModel.targetLiveData.observe(viewLifecycleOwner, TargetFieldUpdater(this))

        view.findViewById<DateTimeButton>(R.id.button_date)?.let { button ->
            button.setOnClickListener(DateButtonClickListener(this))
            searchViewModel.dateTimeLiveData.let { dateTimeLiveData ->
                button.text = formatDateTime(dateTimeLiveData.value, DateFormatType.NORMAL)
                dateTimeLiveData.observe(viewLifecycleOwner, DateTimeButtonUpdater(button, this))
            }
        }
        view.findViewById<Button>(R.id.button_now)?.also { button ->
            button.setOnClickListener(NowButtonClickListener(this))
            // "Now" is offered only when the filter does not fix a future day (offset below 1) and
            // the date row is visible.
            button.setVisible(searchParams.dateOffsetMin < 1 && (!searchParams.isHideDate || searchParams.isShowTime))
        }
        view.findViewById<Button>(R.id.button_search)?.also { button ->
            button.setOnClickListener(SearchButtonClickListener(this))
        }
        title = getString(R.string.haf_nav_title_tariffsearch)
        return view
    }

    override fun onResume() {
        super.onResume()

        // The dialog cannot be cancelled, so the user must confirm through
        // FilterErrorClickListener.
        if (!searchParams.isValid) {
            AlertDialog.Builder(requireContext()).also {
                it.setMessage(R.string.haf_tariffsearch_invalid_filter)
                it.setPositiveButton(R.string.haf_ok, FilterErrorClickListener(this))
                it.setCancelable(false)
            }.create().show()
        }

        // Auto start needs a valid filter, so an invalid one shows only the error dialog and never
        // starts a search.
        if (searchParams.isAutoStart && searchParams.isValid) {
            runSearch(true)
        }
    }

    /**
     * A null value means "now". Time only when the date is hidden but time is shown, date plus
     * time when time is shown, otherwise date only.
     */
    fun formatDateTime(dateTime: DateTimeValue?, type: DateFormatType): String = when {
        dateTime == null -> getString(R.string.haf_date_now)
        searchParams.isHideDate && searchParams.isShowTime -> DateTimeFormatter.getTimeString(
            dateTime.time,
            requireContext()
        )

        searchParams.isShowTime -> StringUtils2.concat(
            DateTimeFormatter.getDateString(dateTime.date, requireContext(), type),
            ", ",
            DateTimeFormatter.getTimeString(dateTime.time, requireContext())
        )

        else -> DateTimeFormatter.getDateString(dateTime.date, requireContext(), type)
    }

    /**
     * The filter check and search run on a new plain thread; asGuiThread is passed on to the
     * result handler.
     */
    fun runSearch(asGuiThread: Boolean) {
        Thread(
            FilterCheckRunnable(
                searchViewModel,
                searchParams,
                SearchResultHandler(requireContext(), NavigationHelper.from(this), false, this, asGuiThread)
            )
        ).start()
    }
}
