/*
 * Tariff search screen that takes its filter from the arguments, lets the user pick start, target
 * and date, and checks the filter on a background thread. onAttach reads the arguments and
 * registers the picker result listeners before onCreateView runs, and the visibility rules there
 * depend on searchParams. Start, target and date live in searchViewModel. The pickers answer
 * through fragment results that write those values, and observers copy them into the views.
 * onResume warns about an invalid filter and may start the search once by itself.
 */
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
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.Observer
import de.talnolor.android.R
import de.talnolor.ui.draganddrop.view.RequestInputField
import de.talnolor.ui.view.DateTimeButton
import de.talnolor.utils.DateFormatType
import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.JsonParcel
import de.talnolor.utils.getDateString
import de.talnolor.utils.getLocation
import de.talnolor.utils.getTimeString
import de.talnolor.utils.setVisible
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.plus
import kotlinx.serialization.json.Json

class TariffSearchFragment : EventHost() {
    val searchViewModel = TariffSearchViewModel(null)
    /**
     * Stays at this default when there are no arguments or no filter in them. onCreateView,
     * onResume and formatDateTime all read it.
     */
    var searchParams: TariffFilterString = TariffFilterString(null)

    /**
     * Created disabled. Only a true EXTRA_MODAL argument enables it, and then Back finishes the
     * whole activity.
     */
    private val modalBackCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            requireActivity().finish()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Tied to this fragment's lifecycle, so the callback acts only while the fragment is
        // started and is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, modalBackCallback)

        arguments?.let {
            val serializer = TariffFilterString.serializer()
            // the filter arrives either as the object itself or as its JSON form
            val parcel = BundleCompat.getParcelable(it, "de.talnolor.tariff.tariffsearch.TariffListScreen.EXTRA_FILTER_STRING", JsonParcel::class.java)
            // A FromSerializableX payload of another type fails the cast, and a FromBundle payload
            // without JSON yields no filter.
            val filter = parcel?.let { jsonParcel ->
                when (val content = jsonParcel.content) {
                    is JsonParcel.Payload.FromSerializableX<*> -> content.data as TariffFilterString?
                    is JsonParcel.Payload.FromBundle -> content.json?.let { json -> Json.decodeFromString(serializer, json) }
                }
            }
            // With no filter, the view model and searchParams keep their defaults.
            filter?.also { filterParams ->
                searchViewModel.originFilter = filterParams.originFilter
                val dateTime = searchViewModel.dateTimeLiveData
                // A negative dateOffsetMin leaves the date unset. 0 means now, 1 means tomorrow,
                // and n ≥ 2 means n days from now, so 3 gives now plus 3 days.
                if (filterParams.dateOffsetMin >= 0) {
                    val now = DateTimeUtils.nowAsSystemDateTime()
                    // postValue hands the date to the main thread later, so dateTimeLiveData.value
                    // still holds the old value right after this call.
                    dateTime.postValue(
                        when (filterParams.dateOffsetMin) {
                            1 -> LocalDateTime(now.date.plus(1, DateTimeUnit.DAY), now.time)
                            in 2..Int.MAX_VALUE -> LocalDateTime(now.date.plus(filterParams.dateOffsetMin, DateTimeUnit.DAY), now.time)
                            else -> now
                        }
                    )
                }
                searchParams = filterParams
            }
            // Read even when no filter was found. A missing flag leaves Back with its normal
            // behaviour.
            modalBackCallback.isEnabled = it.getBoolean("de.talnolor.tariff.tariffsearch.TariffListScreen.EXTRA_MODAL", false)
        }

        // The location search answers under "tariffSearchInput", with the input it was opened for
        // as its result id; a cancelled search changes nothing.
        parentFragmentManager.setFragmentResultListener("tariffSearchInput", this, FragmentResultListener { _, result ->
            if (result.getBoolean("LocationSearch.Canceled")) return@FragmentResultListener
            val location = result.getLocation("LocationSearch.ResultLocation")
            // Only the target id routes the location to the target. RESULT_START, any other id or
            // a missing id all set the start location.
            if ((result.getSerializable("LocationSearch.ResultId") as? Int) == RESULT_TARGET) {
                searchViewModel.targetLiveData.value = location
            } else {
                searchViewModel.startLiveData.value = location
            }
        })
        // A response without a date is left unhandled and the current date stays.
        parentFragmentManager.setFragmentResultListener("DateTimePicker.requestKey", this, FragmentResultListener { _, result ->
            BundleCompat.getParcelable(result, "ARG_SELECTED_DATETIME", JsonParcel::class.java)
                ?.unwrap(LocalDateTime.serializer())
                ?.also { value -> searchViewModel.dateTimeLiveData.value = value }
        })
    }

    var startInput: RequestInputField? = null
    var targetInput: RequestInputField? = null
    /**
     * Limits the automatic search to one run per fragment instance, even though onResume runs
     * every time the screen comes back.
     */
    private var autoStartDone = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.haf_screen_tariffsearch, container, false)

        // Example: isHideDate true with isShowTime false hides the date row, while isShowTime true
        // keeps the row for the time alone.
        view.findViewById<View>(R.id.date).setVisible(!searchParams.isHideDate || searchParams.isShowTime)
        // Hidden only when both origin and destination are hidden.
        view.findViewById<View>(R.id.aban_icon).setVisible(!searchParams.isHideOrigin || !searchParams.isHideDestination)
        startInput = view.findViewById(R.id.input_start)
        startInput?.setVisible(!searchParams.isHideOrigin)
        startInput?.setOnClickListener { openLocationSearch(searchViewModel.startLiveData.value?.name, RESULT_START) }
        startInput?.contentDescription = requireContext().getString(R.string.haf_hint_start)
        searchViewModel.startLiveData.observe(viewLifecycleOwner, TariffSearchFieldUpdater(this))
        targetInput = view.findViewById(R.id.input_target)
        targetInput?.setVisible(!searchParams.isHideDestination)
        targetInput?.setOnClickListener { openLocationSearch(searchViewModel.targetLiveData.value?.name, RESULT_TARGET) }
        targetInput?.contentDescription = requireContext().getString(R.string.haf_hint_target)
        // A null location passes a null name to both the text and the description.
        searchViewModel.targetLiveData.observe(viewLifecycleOwner, Observer { location ->
            targetInput?.setText(location?.name)
            targetInput?.contentDescription = requireContext().getString(R.string.haf_descr_tariffsearchscreen_tariff_to, location?.name)
        })

        view.findViewById<DateTimeButton>(R.id.button_date)?.let { button ->
            // The picker opens on the chosen date and time (now when none), within the filter's
            // day offsets.
            button.setOnClickListener {
                val picker = DateTimePickerFragment.newInstance(
                    searchViewModel.dateTimeLiveData.value ?: DateTimeUtils.nowAsSystemDateTime(),
                    true,
                    showArrDep = false,
                    minDateOffset = searchParams.dateOffsetMin,
                    maxDateOffset = searchParams.dateOffsetMax
                )
                ViaRequestNavigator.of(this).showScreen(picker, 7)
            }
            // The label is set from the current value right away, and the observer covers later
            // changes.
            searchViewModel.dateTimeLiveData.let { dateTimeLiveData ->
                button.textView?.text = formatDateTime(dateTimeLiveData.value, DateFormatType.NORMAL)
                dateTimeLiveData.observe(viewLifecycleOwner, Observer { value ->
                    button.textView?.text = formatDateTime(value, DateFormatType.NORMAL)
                })
            }
        }
        view.findViewById<Button>(R.id.button_now)?.also { button ->
            button.setOnClickListener { searchViewModel.dateTimeLiveData.value = null }
            // Example: dateOffsetMin 1 hides the button, because the earliest day is then
            // tomorrow. The button is also hidden when the date row is hidden.
            button.setVisible(searchParams.dateOffsetMin < 1 && (!searchParams.isHideDate || searchParams.isShowTime))
        }
        view.findViewById<Button>(R.id.button_search)?.also { button ->
            button.setOnClickListener { runSearch(false) }
        }
        setScreenTitle(R.string.haf_nav_title_tariffsearch)
        return view
    }

    override fun onResume() {
        super.onResume()

        // Checked on every resume, so the dialog returns each time the screen comes back with an
        // invalid filter. The dialog can only be closed with its button.
        if (!searchParams.isValid) {
            AlertDialog.Builder(requireContext()).also {
                it.setMessage(R.string.haf_tariffsearch_invalid_filter)
                // Confirming leaves the screen, as Back does.
                it.setPositiveButton(R.string.haf_ok) { _, _ -> requireActivity().onBackPressedDispatcher.onBackPressed() }
                it.setCancelable(false)
            }.create().show()
        }

        // Also needs a valid filter, so an invalid one only shows the dialog.
        if (searchParams.isAutoStart && searchParams.isValid && !autoStartDone) {
            autoStartDone = true
            runSearch(true)
        }
    }

    /**
     * Example: with isHideDate and isShowTime both true, only the time is shown. With only
     * isShowTime, it shows the date, a comma and the time; otherwise the date alone. type affects
     * only the date part.
     */
    fun formatDateTime(dateTime: LocalDateTime?, type: DateFormatType): String = when {
        dateTime == null -> getString(R.string.haf_date_now)
        searchParams.isHideDate && searchParams.isShowTime -> dateTime.time.getTimeString(requireContext())

        searchParams.isShowTime ->
            dateTime.date.getDateString(requireContext(), type) + ", " + dateTime.time.getTimeString(requireContext())

        else -> dateTime.date.getDateString(requireContext(), type)
    }

    /**
     * Each call starts a new thread with the current view model and searchParams. asGuiThread is
     * passed on to the callback: the automatic start uses true and the search button uses false.
     */
    fun runSearch(asGuiThread: Boolean) {
        Thread(
            FilterCheckRunnable(
                searchViewModel,
                searchParams,
                FilterCallback(requireContext(), ViaRequestNavigator.of(this), false, this, asGuiThread)
            )
        ).start()
    }

    /**
     * Opens the location search for the start or target input ([resultId]); its answer comes back
     * under "tariffSearchInput".
     */
    private fun openLocationSearch(initialText: String?, resultId: Int) {
        // resultId goes with the request so the result listener can tell start from target.
        val search = LocationSearchFragment3.Factory.newInstance("tariffSearchInput", initialText, false, resultId, 0)
        ViaRequestNavigator.of(this).showScreen(search, 7)
    }

    companion object {
        /** The result ids of the location search for the start and the target input. */
        const val RESULT_START = 100
        const val RESULT_TARGET = 200
    }
}
