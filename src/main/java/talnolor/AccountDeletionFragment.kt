/*
 * Shows the account deletion screen and keeps it in step with a ShopSessionViewModel built by the
 * injected factory. The order of setup matters: onAttach injects the factory, onCreateView binds
 * the views, and coroutines started in onCreate collect three view-model flows while the fragment
 * is at least STARTED. The first flow is a request counter that drives the delete button's loading
 * and enabled state. The second carries error events, each shown as a dialog, and the third is a
 * state that switches the screen between its idle and success layouts.
 */
package talnolor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.color.MaterialColors
import de.rendavia.mticket.BaseMticketFragment
import de.tickeos.mobile.android.R
import eos.uptrade.ui_components.EosUiButton
import eos.uptrade.ui_components.EosUiText
import javax.inject.Inject
import kotlinx.coroutines.launch

class AccountDeletionFragment : BaseMticketFragment() {

    @Inject
    lateinit var deleteAccountHelper: ViewModelFactory

    /**
     * Created lazily on first access, so deleteAccountHelper must already be injected by then;
     * onAttach does this before any collector reads the view model.
     */
    private val viewModel by viewModels<ShopSessionViewModel> { deleteAccountHelper }

    override val isFullScreen = false

    private lateinit var imageView: ImageView
    private lateinit var headline: EosUiText
    private lateinit var subline: EosUiText
    private lateinit var note: EosUiText
    private lateinit var button: EosUiButton
    private lateinit var backButton: EosUiButton

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Injection has to happen here, before onCreate, because the viewModel delegate needs the
        // factory.
        ServiceLocator.getService(context).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycleScope.launch {
            // The collectors run only while STARTED, which comes after onCreateView, so the
            // lateinit views are assigned by the time they are touched; stopping cancels them and
            // starting runs them again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Shows progress while deletion requests are running
                    viewModel.counterView.collect {
                        // A count of 0 gives an enabled, idle button; a count of 2 shows loading
                        // and disables it, and a negative count disables it without loading.
                        button.setLoading(it > 0)
                        button.isEnabled = it == INITIAL_VALUE
                    }
                }
                launch {
                    // Each emitted event goes through markHandled, and the error dialog is built
                    // and shown inside its block.
                    viewModel.statusView.collect { event ->
                        event.markHandled {
                            val builder = DialogUtils.buildMessageDialog(
                                R.string.eos_ms_account_deletion_error_message,
                                requireContext()
                            )
                            builder.k(R.string.eos_ms_account_deletion_error_headline)
                            builder.m()
                        }
                    }
                }
                launch {
                    viewModel.stateView.collect { state ->
                        val isIdle = state is ShopSessionViewModel.ShopState.Idle
                        // Every state other than Idle is treated as the success case, which
                        // switches the icon, tint, headline and subline to their success variants.
                        imageView.setImageResource(
                            when (isIdle) {
                                true -> R.drawable.eos_ui_ic_person_delete
                                false -> R.drawable.eos_ui_ic_document_send
                            }
                        )
                        imageView.imageTintList = MaterialColors.d(
                            when (isIdle) {
                                true -> R.attr.eosUiColorSecondary
                                false -> R.attr.eosUiColorSuccess
                            },
                            requireContext()
                        )
                        headline.setText(
                            when (isIdle) {
                                true -> R.string.eos_ms_account_deletion_headline
                                false -> R.string.eos_ms_account_deletion_success_headline
                            }
                        )
                        subline.setText(
                            when (isIdle) {
                                true -> R.string.eos_ms_account_deletion_subline
                                false -> R.string.eos_ms_account_deletion_success_subline
                            }
                        )
                        // In the idle state the note and delete button are shown; otherwise only
                        // the back button remains.
                        note.isVisible = isIdle
                        button.isVisible = isIdle
                        backButton.isVisible = isIdle.not()
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.eos_ms_fragment_delete_account, container, false)
            .also { view ->
                imageView = view.findViewById(R.id.icon)
                headline = view.findViewById(R.id.headline)
                subline = view.findViewById(R.id.subline)
                note = view.findViewById(R.id.note)
                button = view.findViewById(R.id.button_delete)
                // Delete clicks are delegated to ResultClickListener, which is given this
                // fragment.
                button.setOnClickListener(ResultClickListener(this))
                backButton = view.findViewById(R.id.button_back_success)
                backButton.setOnClickListener {
                    getNavigationHost().onBackPressed()
                }
            }
    }

    override fun onUpdateToolbar() {
        super.onUpdateToolbar()
        // On each toolbar update the toolbar is reset first, and the delete-account title is
        // applied after that.
        getNavigationHost().resetToolbar()
        getNavigationHost().setTitle(getString(R.string.eos_ms_tickeos_option_delete_account))
    }

    companion object {
        /**
         * The count at which no deletion request is pending, and the only count at which the
         * delete button is enabled.
         */
        private const val INITIAL_VALUE = 0
    }
}
