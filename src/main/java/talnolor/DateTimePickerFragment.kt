/*
 * Shows a full-screen, vertically scrolling date-and-time picker as a Compose fragment and sends
 * the chosen value back through the fragment result API. newInstance packs the starting date-time
 * and picker options into the arguments bundle, which the view model factory later receives. A
 * selection publishes a result and then navigates back. The close icon navigates back without one.
 */
package talnolor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import de.talnolor.android.R
import de.talnolor.utils.putJsonXParcelable
import de.talnolor.utils.viewmodel.BundledAndroidViewModelFactory
import kotlinx.datetime.LocalDateTime

class DateTimePickerFragment : ComposeFragmentBase() {

    private val screen: DestinationInputType = DestinationInputType.DATE_TIME_PICKER

    // View model owned by this fragment, created by a factory that receives the fragment arguments
    private val viewModel: TravelDateViewModel by run {
        // This runs only when the view model is first created. requireActivity and
        // requireArguments throw if the fragment is not attached or has no arguments at that
        // moment.
        val factoryProducer: () -> ViewModelProvider.Factory = {
            BundledAndroidViewModelFactory(requireActivity(), requireArguments())
        }
        // One lazy owner feeds both the store and the creation extras, so both come from this
        // fragment. NONE skips synchronization, so the lazy must be read from a single thread.
        val ownerLazy = lazy(LazyThreadSafetyMode.NONE, ViewModelStoreOwnerProvider(OwnerProvider(this)))
        // ViewModelLazy looks up or creates the TravelDateViewModel in this fragment's store on
        // the first read of viewModel.
        ViewModelLazy(
            TravelDateViewModel::class,
            ViewModelStoreProvider(ownerLazy),
            factoryProducer,
            CreationExtrasProvider(ownerLazy)
        )
    }

    companion object Factory {
        fun newInstance(
            dateTime: LocalDateTime,
            isDeparture: Boolean,
            showArrDep: Boolean = true,
            minDateOffset: Int = -1,
            maxDateOffset: Int = -1,
            supportArriveNow: Boolean = false,
        ): DateTimePickerFragment {
            return DateTimePickerFragment().apply {
                // LocalDateTime is not a type bundleOf accepts, so it is added afterwards through
                // putJsonXParcelable with its serializer. The offsets default to -1 and showArrDep
                // defaults to true.
                arguments = bundleOf(
                    "ARG_IS_DEPARTURE" to isDeparture,
                    "ARG_SHOW_ARRDEP" to showArrDep,
                    "ARG_MIN_DATE_OFFSET" to minDateOffset,
                    "ARG_MAX_DATE_OFFSET" to maxDateOffset,
                    "ARG_SUPPORT_ARRIVE_NOW" to supportArriveNow
                ).apply {
                    putJsonXParcelable("ARG_SELECTED_DATETIME", dateTime, LocalDateTime.serializer())
                }
            }
        }
    }

    @Composable
    override fun Content(paddingValues: PaddingValues) {
        // Padding is applied before verticalScroll, so the insets stay fixed while the picker
        // scrolls inside them.
        val colors = AppTheme.colors
        Box(
            Modifier.fillMaxSize()
                .background(colors.background.primary)
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
        ) {
            // The picker's selection callback is publishResult, so one selection both sets the
            // result and closes the screen.
            DateTimePicker(viewModel = viewModel, onDateTimeSelected = ::publishResult)
        }
    }

    /**
     * The header shows the trip time and date title and a close icon wired to handleHeaderButton.
     */
    @Composable
    override fun getTopBar(): SearchBarConfig = SearchBarConfig(

        variant = SearchVariant.DEFAULT,
        text = stringResource(
            R.string.nxt_dashboard_flyout_header_set_trip_time_and_date
        ),
        trailingIcon = painterResource(R.drawable.nxt_cross),
        trailingIconDescription = stringResource(R.string.nxt_a11y_button_close),
        onTrailingIconClick = ::handleHeaderButton,
    )

    /**
     * Leaves without calling setFragmentResult, so no answer reaches the
     * "DateTimePicker.requestKey" listener.
     */
    private fun handleHeaderButton() {
        navigateBack()
    }

    override fun getScreenName(): DestinationInputType {
        return screen
    }

    private fun publishResult(
        dateTime: LocalDateTime,
        isDeparture: Boolean?
    ) {
        // A null isDeparture is published as true, so the listener always finds a Boolean. The
        // date-time uses the same key and encoding as newInstance, so it can be read back the same
        // way.
        setFragmentResult(
            "DateTimePicker.requestKey",
            bundleOf(
                "ARG_IS_DEPARTURE" to (isDeparture ?: true)
            ).putJsonXParcelable("ARG_SELECTED_DATETIME", dateTime, LocalDateTime.serializer())
        )
        // The picker closes once its answer is out.
        navigateBack()
    }
}
