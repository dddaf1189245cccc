/*
 * Builds the bike unlock screen from haf_screen_nextbike_unlock and binds it to the fragment's
 * NextbikeBookingDetailsViewModel. Observers tied to the view lifecycle toggle the lock code
 * group, the two progress bars and the unlock button, and bind the three texts. Errors show a
 * snackbar whose retry calls load. After the bindings are set, openBooking runs and load starts,
 * and the unlock button calls load again.
 */
package talnolor

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import de.talnolor.android.R
import de.talnolor.booking.viewmodel.NextbikeBookingDetailsViewModel
import de.talnolor.utils.material.showSnackbar
import de.talnolor.utils.livedata.bindText
import de.talnolor.utils.setVisible
import de.talnolor.utils.livedata.observeEvent

class NextbikeUnlockFragment : BaseBookingDetailsFragment() {
    /** The view model comes from the booking view-model factory of this fragment, so it is scoped to this fragment. */
    override val viewModel: NextbikeBookingDetailsViewModel by viewModels(factoryProducer = BookingViewModelFactoryProvider(this))

    override fun createContentView(
        inflater: LayoutInflater,
        container: ConstraintLayout
    ): View {
        val root = inflater.inflate(R.layout.haf_screen_nextbike_unlock, container, false)
        // Each view is looked up as nullable and used with ?., so when a layout lacks one of these
        // ids, only that binding is skipped.
        val unlockHintText: TextView? = root.findViewById(R.id.text_unlock_hint)
        val lockCodeText: TextView? = root.findViewById(R.id.text_lock_code)
        val lockCodeGroup: View? = root.findViewById(R.id.group_lock_code)
        val unlockButton: Button? = root.findViewById(R.id.button_nextbike_unlock)
        val unlockProgress: ProgressBar? = root.findViewById(R.id.progressbar_nextbike_unlock)
        val unlockLoadingProgress: ProgressBar? = root.findViewById(R.id.progressbar_nextbike_unlock_loading)
        val fixedContentGroup: View? = root.findViewById(R.id.group_fixed_content)

        prepareContent()
        bindSupportButton(root.findViewById(R.id.button_msp_support))
        bindTutorialButton(root.findViewById(R.id.button_tutorial))

        viewModel.lockCodeVisible.observe(viewLifecycleOwner, Observer { lockCodeGroup?.setVisible(it) })
        // While loading, only the loading bar shows; the fixed content and the unlock button are
        // hidden. The executingOperation observer below also sets the button's visibility, so
        // whichever of the two emits last decides it.
        viewModel.loading.observe(viewLifecycleOwner, Observer {
            unlockLoadingProgress?.setVisible(it)
            fixedContentGroup?.setVisible(!it)
            unlockButton?.setVisible(!it)
        })
        viewModel.executingOperation.observe(viewLifecycleOwner, Observer {
            unlockButton?.setVisible(!it)
            unlockProgress?.setVisible(it)
        })
        viewModel.errorEvent.observeEvent(viewLifecycleOwner) { message ->
            root.showSnackbar(message, -1, getString(R.string.haf_retry)) { viewModel.load() }
        }

        lockCodeText?.bindText(viewLifecycleOwner, viewModel.lockCode)
        unlockHintText?.bindText(viewLifecycleOwner, viewModel.unlockHint)
        unlockButton?.bindText(viewLifecycleOwner, viewModel.unlockButtonText)
        unlockButton?.setOnClickListener {
            viewModel.load()
        }

        // The booking the bike screen shows: the entitlement id NativeTicketFetcher kept.
        openBooking(viewModel)
        viewModel.load()

        return root
    }
}
