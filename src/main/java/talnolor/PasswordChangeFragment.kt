/*
 * Runs a password change form inside a fragment. On start it loads the customer login fields from
 * requestHandler into formView. Field edits mark the form as dirty and enable the save button, and
 * saveCustomerData sends the edited fields back as a JSON string. Both requests run as coroutines
 * in the view lifecycle scope, each with its own result, error and exception callbacks. A back
 * press with unsaved changes shows a save-or-discard dialog instead of leaving.
 */
package talnolor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.gson.JsonObject
import de.tickeos.mobile.android.R

open class PasswordChangeFragment : de.rendavia.mticket.b(), View.OnClickListener, LayoutFieldPresenter.Listener {
    lateinit var requestHandler: CustomerLoginApi
    lateinit var menuController: MobileShopSession
    lateinit var progressHandler: SharedPrefsWrapper
    lateinit var formView: ClientBlockBinder

    /**
     * This field is never assigned in this class, and saveCustomerData returns early while it is
     * null.
     */
    var customerData: CartItemList? = null
    var isSaveInProgress = false
    var hasUnsavedChanges = false

    val backPressCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Clear the current focus
            requireView().findFocus()?.clearFocus()

            // When there are unsaved changes, the dialog decides what happens next and this
            // callback stays enabled.
            if (hasUnsavedChanges) {
                createMessageDialog(R.string.eos_ms_customer_data_save_dialog_text, requireContext()).apply {
                    h(R.string.eos_ms_button_save, SaveChangesClickListener(this@PasswordChangeFragment))
                    d(R.string.eos_ms_customer_data_save_dialog_button_dismiss, DiscardChangesClickListener(this@PasswordChangeFragment))
                }.m()
            } else {
                // The callback disables itself before re-dispatching, so the dispatcher reaches
                // the next handler instead of calling this callback again.
                isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    /**
     * Updates are ignored while isSaveInProgress is true. Otherwise each field update marks the
     * form as dirty, enables the save button and sets the hint text as the title.
     */
    final override fun onUpdated(field: LayoutFieldPresenter?) {
        if (!isSaveInProgress) {
            hasUnsavedChanges = true
            f0().setEnabled(true)
            f0().setTitle(getString(R.string.eos_ms_customer_data_hint_text))
        }
    }

    final override fun j0(): Boolean = true

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        ServiceLocator.getService(context).inject(this)
    }

    final override fun onClick(v: View?) {
        // Clear the current focus
        activity!!.currentFocus?.clearFocus()

        // Save customer data
        saveCustomerData()
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Add back press callback
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallback)
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.eos_ms_fragment_passwordchange, container, false)
        val inflationArea = view.findViewById<LinearLayout>(R.id.tickeos_passwordchange_inflation_area)

        // Create form view
        formView = ClientBlockBinder(this, inflationArea, false)

        return view
    }

    final override fun onStart() {
        super.onStart()

        // The save button stays disabled with an empty title until a field changes.
        f0().setEnabled(false)
        f0().setTitle("")

        val customerLoginApi = requestHandler
        val callback = FieldsLoadedCallback(this)
        val errorCallback = ErrorMessageCallback(0, this)
        val exceptionHandler = FieldsExceptionHandler(errorCallback)
        // FieldsLoadedCallback receives the loaded fields, and failures reach ErrorMessageCallback
        // through FieldsExceptionHandler.
        CoroutineLaunchers.launch(
            LifecycleScopes.of(viewLifecycleOwner),
            exceptionHandler,
            null,
            CustomerLoginFieldsRequestLambda(customerLoginApi, callback, null),
            2
        )
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().addMenuProvider(PasswordChangeMenuProvider(), viewLifecycleOwner, Lifecycle.State.STARTED)
    }

    final override fun r0() {
        f0().reset()
        f0().setHeadline(R.string.eos_ms_headline_passwordchange)
        // Passing this as the click listener routes the save button to onClick, and from there to
        // saveCustomerData.
        f0().setButton(getString(R.string.eos_ms_button_save), this)
        f0().setEnabled(false)
        f0().setTitle("")
    }

    /**
     * Commits changes made to the current customer [CartItemList] to the server.
     */
    fun saveCustomerData() {
        val customerData = this.customerData ?: return
        // An empty field set is never sent.
        if (customerData.isFieldsEmpty) return

        // Disable buttons until request is complete
        f0().setEnabled(false)
        formView.setProgress(true)
        f0().setTitle("")

        // Create customer JSON object
        val customerObject = JsonObject()
        customerData.updateFields(customerObject, false, false)

        // Commit customer data to server
        val customerLoginApi = requestHandler
        val customerObjectString = customerObject.toString()
        val callback = LoginResultHandler(this)
        val errorCallback = SaveErrorCallback(this)
        val exceptionHandler = SaveExceptionHandler(errorCallback)
        CoroutineLaunchers.launch(
            LifecycleScopes.of(viewLifecycleOwner),
            exceptionHandler,
            null,
            CustomerLoginApiInvoker(customerLoginApi, customerObjectString, callback, null),
            2
        )
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
