/*
 * Lets the user request a receipt for a purchase, either by email or by download. onCreate reads
 * the purchase id from the arguments, looks up the matching ticket through a callback and mirrors
 * the view model's loading flow onto the controls. onCreateView binds the views and prefills the
 * email field. The continue button checks the chosen option, asks for storage permission on older
 * Android versions and passes the ticket and an optional address to the view model.
 */
package talnolor

import androidx.lifecycle.ViewModelProvider

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import de.rendavia.mticket.BaseTickeosFragment

import de.tickeos.mobile.android.R

import eos.uptrade.ui_components.EosUiButton
import eos.uptrade.ui_components.EosUiTextInput

import kotlinx.coroutines.launch

class ReceiptFragment : BaseTickeosFragment(), View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Set by the injection in onAttach; onCreateView reads the last username from it.
     */
    lateinit var sharedPrefsWrapper: SharedPrefsWrapper

    /**
     * Filled by the lookup callback in onCreate. It stays null when no purchase id was given or
     * before the lookup answers, and it is passed unchanged to requestReceipt.
     */
    private var ticket: Ticket2? = null

    private var downloadRequest: DownloadManager.Request? = null

    private lateinit var radioGroup: RadioGroup

    private lateinit var emailRadioButton: View

    private lateinit var downloadRadioButton: View

    private lateinit var emailInput: EosUiTextInput

    private lateinit var continueButton: EosUiButton

    private var purchaseId: String? = null

    private var connectionHolder: ViewModelProvider.Factory? = null

    private val viewModel: HtaccessViewModel by viewModels()

    companion object {
        // Argument key for the purchase id, prefixed with the class name.
        @JvmField
        val PURCHASE_ID_KEY = ReceiptFragment::class.java.name + ".PURCHASE_ID"
    }

    override fun isCancellable(): Boolean {
        return false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs here, before onCreate and onCreateView use the injected fields.
        ServiceLocator.getService(context).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        purchaseId = arguments?.getString(PURCHASE_ID_KEY)
        val meta = TicketMetaRepositoryWrapper(requireContext())
        purchaseId?.let { id ->
            meta.getTicketByPurchaseId(id, object : ResultCallback<Ticket2> {
                override fun onResult(result: Ticket2) {
                    ticket = result
                }
            })
        }

        lifecycleScope.launch {
            // Each loading value enables or disables the controls through setLoadingState.
            viewModel.loading.collect { setLoadingState(it) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        actionbar.reset()
        actionbar.setTitle(R.string.eos_ms_tickeos_request_receipt_title)

        val view = inflater.inflate(R.layout.eos_ms_tickeos_fragment_receipt, container, false)

        radioGroup = view.findViewById(R.id.radio_button_group)
        downloadRadioButton = view.findViewById(R.id.radio_button_download)
        emailRadioButton = view.findViewById(R.id.radio_button_email)
        emailInput = view.findViewById(R.id.email_text_input)
        continueButton = view.findViewById(R.id.btn_continue)

        radioGroup.setOnCheckedChangeListener(this)
        // Prefills the address with the last login username, or with an empty string when none is
        // stored.
        val mail = sharedPrefsWrapper.getString(CustomerLanguageKey.LAST_LOGIN_ATTEMPT_USERNAME, "")
        emailInput.setText(mail)
        continueButton.setOnClickListener(this)

        return view
    }

    override fun onResume() {
        super.onResume()
        TrackerHolder.getInstance().trackScreen(requireActivity(), getString(R.string.eos_ms_tickeos_tracking_view_receipt))
    }

    override fun onCheckedChanged(view: RadioGroup, checked: Int) {
        // The email field is shown only while the email option is checked; any other choice hides
        // it without clearing its text.
        emailInput.visibility = if (checked == R.id.radio_button_email) View.VISIBLE else View.GONE
    }

    override fun onClick(view: View) {
        val currentFocus = requireView().findFocus()
        currentFocus?.clearFocus()
        when (view.id) {
            R.id.btn_continue -> {
                if (radioGroup.checkedRadioButtonId == R.id.radio_button_email) {
                    val emailInputText = emailInput.text.toString()
                    // An empty address shows the required-field error instead of sending the
                    // request; text made only of whitespace still counts as non-empty.
                    if (emailInputText.isNotEmpty()) {
                        viewModel.requestReceipt(ticket, emailInputText)
                    } else {
                        emailInput.setError(getString(R.string.eos_ms_field_required))
                    }
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    val hasWriteStoragePermission = requireContext().checkSelfPermission(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
                        // Request code 24 must match the check in onRequestPermissionsResult,
                        // which resumes the download after the permission is granted.
                        requestPermissions(
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            24
                        )
                        return
                    } else {
                        viewModel.requestReceipt(ticket, null)
                    }
                } else {
                    viewModel.requestReceipt(ticket, null)
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Only a grant of the first permission under request code 24 starts the download; a denial
        // or an empty result does nothing.
        if (requestCode == 24 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            viewModel.requestReceipt(ticket, null)
        }
    }

    private fun setLoadingState(loading: Boolean) {
        // While loading, both options and the email field are disabled, and the button shows its
        // loading state.
        downloadRadioButton.isEnabled = !loading
        emailRadioButton.isEnabled = !loading
        emailInput.isEnabled = !loading
        continueButton.setLoading(loading)
    }

}
