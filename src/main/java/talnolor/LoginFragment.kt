/*
 * Runs the login screen. It reads the username and password, checks that neither is blank, and
 * passes them to LoginViewModel. It then changes the screen according to the flows loginState,
 * loginResult, loginError and tConnectServers. loginState picks the layout: plain login, purchase,
 * forced-registered purchase, password confirmation or purchase confirmation. Other paths are
 * password reset, registration (a browser page, or CustomerDataFragment whose credentials come
 * back through onActivityResult and log in automatically), buying unregistered, and TConnect
 * server choice from a bottom sheet. onAttach injects the fields, onCreateView binds the views and
 * onViewCreated starts the collectors, in that order.
 */
package talnolor

import de.talnolor.utils.PriceFormatter


import com.google.android.gms.common.api.ApiException
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.MenuHost
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.rendavia.mticket.MTicketFragment
import de.tickeos.mobile.android.R
import eos.uptrade.ui_components.EosUiButton
import eos.uptrade.ui_components.EosUiCheckbox
import eos.uptrade.ui_components.EosUiInputPassword
import eos.uptrade.ui_components.EosUiTextInput
import java.math.BigDecimal
import java.net.HttpURLConnection
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Fragment class for functionality of login.
 *
 */
class LoginFragment : MTicketFragment(), View.OnClickListener, TextView.OnEditorActionListener,
    TConnectItemSelectedListener, ResultCallbackRegistry {

    /**
     * Injected in onAttach. It supplies the username shown in the field, is set to
     * LoginType.ANONYMOUS on an unregistered purchase, and stores the skip-confirmation choice
     * after a successful login.
     */
    @Inject
    lateinit var mobileShopSession: MobileShopSession

    /**
     * Answers a password reset request. The loading spinner stops for every status code, but a
     * dialog is shown only for HTTP 200 with a non-null message. A 200 with no message is only
     * logged, and any other status code shows nothing here.
     */
    override fun setCallback(result: AuthorizationResult.ResponseResult<ForgotPasswordResponse>) {
        setLoginLoading(false)

        if (result.statusCode == HttpURLConnection.HTTP_OK) {
            val message = result.result.getMessage()
            if (message != null) {
                MessageDialogs.create(requireContext(), message).show()
            } else
            {
                ChunkedLogger.log("LoginFragment", "Password reset response has no message")
            }
        }
    }

    /**
     * Created lazily on first access through LoginViewModelFactory, which receives this fragment.
     */
    internal val viewModel: LoginViewModel by viewModels { LoginViewModelFactory(this) }

    @Inject
    lateinit var sharedPrefsWrapper: SharedPrefsWrapper
    /**
     * Bound in onCreateView. The lateinit view fields below must not be read before that, or they
     * throw.
     */
    private lateinit var mEditTextInputUsername: EosUiTextInput
    private lateinit var mEditTextInputPassword: EosUiInputPassword
    private lateinit var mCheckboxSkipPurchaseConfirmation: EosUiCheckbox
    private lateinit var mButtonForgotPassword: EosUiButton
    /**
     * Stays null until the PayPal branch of the purchase confirmation state inflates a button. It
     * is then given id 4321 so onClick treats it as a login.
     */
    private var mButtonPurchase: View? = null
    private lateinit var mButtonLoginNative: EosUiButton
    private lateinit var mButtonLoginNativeAndTConnect: EosUiButton
    private lateinit var mButtonBuyUnregistered: EosUiButton
    private lateinit var mButtonRegister: EosUiButton
    private lateinit var mButtonContainer: FrameLayout
    private lateinit var mOrRegisterDivider: View
    /**
     * Holds the last value passed to setInputsEnabled. onViewCreated reapplies it, so a recreated
     * view keeps the enabled state it had before.
     */
    private var mLoginEnabled = true
    /**
     * Set to false in both confirmation states. After that, setInputsEnabled(true) no longer
     * re-enables the username field.
     */
    private var mUsernameEditable = true
    /**
     * Null means onClick tracks the default login event. The confirmation states replace it with
     * their own labels.
     */
    private var mLoginTrackingLabel: String? = null
    private var mForgotPasswordTrackingLabel: String? = null
    private var mLoginListener: LoginListener? = null
    private var mTConnectRecycler: RecyclerView? = null
    private var mTConnectDialog: BottomSheetDialog? = null
    private lateinit var mTConnectAdapter: TConnectAdapter

    // enables the login buttons as soon as both credentials are entered
    private val mTextWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        // Runs on each edit of either field. It enables or disables both login buttons together,
        // so clearing one field disables them again.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            val areCredentialsFilled = areCredentialsFilled()
            mButtonLoginNative.isEnabled = areCredentialsFilled
            mButtonLoginNativeAndTConnect.isEnabled = areCredentialsFilled
        }
    }

    /**
     * Called when a server is picked in the bottom sheet, because the adapter built in
     * onCreateView gets this fragment as its listener. The sheet is closed before the browser
     * fragment is shown. That fragment targets WEB_LOGIN_REQUEST_CODE, which onActivityResult does
     * not handle itself and hands on to super.
     */
    override fun onChanged(server: TConnectDisplayItem) {
        mTConnectDialog!!.dismiss()
        val tConnectBrowserFragment =
            TConnectBrowserFragment(server.tConnectServer.getId())
        tConnectBrowserFragment.setTargetFragment(
            this,
            WEB_LOGIN_REQUEST_CODE
        )
        showFragment(tConnectBrowserFragment, null)
    }

    /**
     * Whether pressing back is blocked in the current login state.
     */
    override fun shouldBlockBack(): Boolean {
        // && binds tighter than ||. So back is allowed in LOGIN, PURCHASE and
        // PURCHASE_FORCE_REGISTERED. It is blocked in PASSWORD_CONFIRMATION, in
        // PURCHASE_CONFIRMATION and while the state is null.
        val state = viewModel.loginState.value
        return if (state == LoginState.LOGIN) {
            false
        } else state == LoginState.PASSWORD_CONFIRMATION
                || state != LoginState.PURCHASE
                && state != LoginState.PURCHASE_FORCE_REGISTERED
    }

    /**
     * Handle a new customer registered result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // While the fragment is not resumed, the result goes to deferActivityResult and none of
        // the handling below runs.
        if (!isResumed) {
            deferActivityResult(requestCode, resultCode, data)
            return
        }
        if (requestCode == SIGN_UP_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // Expects the extras customerUsername and customerPassword. isGraphic is false for
                // null-free but blank strings, such as "  ".
                val username = data?.getStringExtra("customerUsername")
                val password = data?.getStringExtra("customerPassword")
                if (username != null && TextUtils.isGraphic(username) && password != null && TextUtils.isGraphic(
                        password
                    )
                ) {
                    // With both values present, the user is logged in at once, with stayLoggedIn
                    // set to true. When only the username comes back, it just fills the field for
                    // a manual login.
                    val loginRequest = LoginRequestDto(BasicAuthCredentials(password, username))
                    viewModel.login(
                        loginRequest,
                        true,
                        true
                    )
                } else if (username != null && TextUtils.isGraphic(username)) {
                    mEditTextInputUsername.setText(username)
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the @Inject fields are set before onCreateView
        // reads them for the username prefill.
        ComponentProvider.get(context).inject(this)
        super.onAttach(context)
    }

    override fun onClick(view: View) {
        val viewId = view.id
        // trim { it <= ' ' } strips spaces and control characters at both ends. For example, "
        // bob\t" becomes "bob".
        val username = mEditTextInputUsername.text.toString().trim { it <= ' ' }
        when {
            // One branch serves the plain login button, its twin inside the double button,
            // btn_login and the PayPal button that got id 4321.
            viewId == R.id.btn_login || viewId == 4321 || viewId == R.id.tickeos_login_login_button || viewId == R.id.eos_ui_button_two_primary -> {
                if (mLoginTrackingLabel != null)
                    TrackingProvider.getInstance().trackEvent(mLoginTrackingLabel)
                else
                    TrackingProvider.getInstance().trackEvent(getString(R.string.eos_ms_tickeos_tracking_login_button_login))

                val newUsername = mEditTextInputUsername.text.toString().trim { it <= ' ' }
                val password = mEditTextInputPassword.text.toString().trim { it <= ' ' }
                val stayLoggedIn = mCheckboxSkipPurchaseConfirmation.isChecked
                var isValid = true
                // Both fields are checked before returning, so an empty username and an empty
                // password show their errors together.
                if (newUsername.isEmpty()) {
                    mEditTextInputUsername.setError(mActivity.resources.getString(R.string.eos_ms_field_required))
                    isValid = false
                }
                if (password.isEmpty()) {
                    mEditTextInputPassword.setError(mActivity.resources.getString(R.string.eos_ms_field_required))
                    isValid = false
                }

                // Inputs are locked and the spinner starts before the request. The loginResult or
                // loginError collector undoes both when an answer arrives.
                if (isValid) {
                    setInputsEnabled(false)
                    setLoginLoading(true)
                    // The checkbox value is stored before the request, so it is kept even if the
                    // login fails.
                    sharedPrefsWrapper.putBoolean(
                        PrefKey.CHECKBOX_LOGIN, stayLoggedIn
                    )
                    hideKeyboard()

                    val loginRequest =
                        LoginRequestDto(BasicAuthCredentials(password, newUsername))
                    viewModel.login(loginRequest, stayLoggedIn, false)
                }
            }
            viewId == R.id.tickeos_login_forgot_password_button -> {
                if (mForgotPasswordTrackingLabel != null)
                    TrackingProvider.getInstance().trackEvent(mForgotPasswordTrackingLabel)
                else
                    TrackingProvider.getInstance().trackEvent(getString(R.string.eos_ms_tickeos_tracking_login_button_forgot_password))

                // The backend decides whether the reset happens on a web page or in an in-app
                // dialog.
                if (AppConfig.getCurrentBackend().isPasswordResetInBrowser()) {
                    val url = AppConfig.getCurrentBackend().getPasswordResetUrl()
                    val doneUrl = AppConfig.getCurrentBackend().getPasswordResetDoneUrl()
                    val title = getString(R.string.eos_ms_password_reset_title)
                    val fragment = TrackingWebFragment(url, doneUrl, null, title, false)
                    mActivity.getNavigator().navigateTo(fragment, null, true, "BrowserInteractionFragment")
                } else {
                    val content = requireActivity().layoutInflater.inflate(
                        R.layout.eos_ms_dialog_forgot_password,
                        null
                    )
                    val usernameInput = content
                        .findViewById<EosUiTextInput>(R.id.forgotpassword_username)
                    // keep info from login entered
                    if (usernameInput != null && username.isNotEmpty()) {
                        usernameInput.text = username
                        usernameInput.editText.setSelection(username.length)
                    }

                    val builder = MaterialAlertDialogBuilder(
                        requireContext()
                    )

                    // set custom view
                    builder.setView(content)

                    // set positive button
                    builder.setPositiveButton(R.string.eos_ms_dialog_set, null)

                    builder.n(R.string.eos_ms_dialog_cancel)

                    val dialog = builder.show()
                    // ForgotPasswordClickListener receives the username field, the dialog and this
                    // fragment.
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                        .setOnClickListener(
                            ForgotPasswordClickListener(
                                usernameInput,
                                dialog,
                                this
                            )
                        )

                    // Set focus
                    ViewUtils.postDelayedFocus(usernameInput?.editText)
                }
            }
            viewId == R.id.tickeos_login_buy_unregistered_button -> {
                // Inputs stay locked and the spinner keeps running, because the screen either
                // closes or waits for the listener.
                setInputsEnabled(false)
                setLoginLoading(true)
                mobileShopSession.setLoginType(LoginType.ANONYMOUS)
                if (mLoginListener != null) {
                    mLoginListener!!.onBuyUnregistered()
                    setInputsEnabled(false)
                    setLoginLoading(true)
                }
                // In the PURCHASE state the fragment stays open and leaves the next step to the
                // listener. In any other state it passes LOGIN_UNREGISTERED with
                // LOGIN_RESULT_REQUEST_KEY to m0 and closes.
                if (viewModel.loginState.value == LoginState.PURCHASE) {
                    return
                }
                val result = Bundle()
                result.putString("LOGIN_RESULT_BUNDLE_KEY", "LOGIN_UNREGISTERED")
                mActivity.getNavigator().fragmentManager.m0(
                    result,
                    "LOGIN_RESULT_REQUEST_KEY"
                )
                closeFragment()
            }
            viewId == R.id.tickeos_login_register_button -> {
                TrackingProvider.getInstance().trackEvent(getString(R.string.eos_ms_tickeos_tracking_login_button_sign_up))

                hideKeyboard()
                // When registration happens in a browser, the done URL is reduced by
                // RegistrationDoneUrlParser.buildBaseUrl to a pattern that TrackingWebFragment is
                // given.
                if (AppConfig.getCurrentBackend().isRegistrationInBrowser()) {
                    val url = AppConfig.getCurrentBackend().getRegistrationUrl()
                    val doneUrl =
                        AppConfig.getCurrentBackend().getRegistrationDoneUrl()
                    val registrationDoneUrlPattern =
                        RegistrationDoneUrlParser.buildBaseUrl(url, doneUrl)
                    val title = getString(R.string.eos_ms_headline_register)
                    val viewTag =
                        getString(R.string.eos_ms_tickeos_tracking_view_browser_register)
                    val fragment = TrackingWebFragment(
                        url,
                        registrationDoneUrlPattern,
                        "",
                        title,
                        false
                    )
                    // resumeUrl is set to the tracking view string, not a URL, and zooming is
                    // turned off through the fragment arguments.
                    fragment.resumeUrl = viewTag
                    fragment.getOrCreateArguments().putBoolean("zoom_enabled", false)
                    mActivity.getNavigator().navigateTo(fragment, null, true, "BrowserInteractionFragment")
                } else {
                    val fragment =
                        CustomerDataFragment()
                    // The target fragment and SIGN_UP_REQUEST_CODE route the new customer's
                    // credentials back to onActivityResult.
                    fragment.setTargetFragment(
                        this,
                        SIGN_UP_REQUEST_CODE
                    )
                    mActivity.getNavigator().navigateTo(fragment, null, true, "CustomerDataFragment")
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // make list of providers
        mTConnectAdapter = TConnectAdapter(this)

        val view =
            inflater.inflate(
                R.layout.eos_ms_tickeos_fragment_login,
                container,
                false
            )

        mEditTextInputUsername = view
            .findViewById(R.id.tickeos_login_email_input)

        // Set username in case user is already logged in
        mEditTextInputUsername.setText(
            mobileShopSession.getUsername() ?: sharedPrefsWrapper.getString(
                PrefKey.LAST_LOGIN_ATTEMPT_USERNAME,
                ""
            )
        )

        mEditTextInputUsername.editText.addTextChangedListener(mTextWatcher)

        mEditTextInputPassword = view
            .findViewById(R.id.tickeos_login_password_input)
        mEditTextInputPassword.editText.addTextChangedListener(mTextWatcher)
        mEditTextInputPassword.editText.setOnEditorActionListener(this)

        mCheckboxSkipPurchaseConfirmation = view
            .findViewById(R.id.tickeos_skip_purchase_confirmation)

        mButtonForgotPassword = view
            .findViewById(R.id.tickeos_login_forgot_password_button)

        mButtonLoginNative = view
            .findViewById(R.id.tickeos_login_login_button)
        // The button starts disabled. The watcher or setInputsEnabled enables it once both fields
        // have text.
        mButtonLoginNative.setEnabled(false)
        mButtonLoginNative.setVisibility(View.VISIBLE)
        mButtonLoginNative.setOnClickListener(this)

        mButtonBuyUnregistered = view
            .findViewById(R.id.tickeos_login_buy_unregistered_button)
        mButtonBuyUnregistered.setOnClickListener(this)

        mButtonRegister = view
            .findViewById(R.id.tickeos_login_register_button)
        mButtonRegister.setOnClickListener(this)
        mOrRegisterDivider = view.findViewById(R.id.tickeos_login_divider)
        mButtonContainer = view.findViewById(R.id.button_container)

        mButtonLoginNativeAndTConnect = view
            .findViewById(R.id.tickeos_login_login_button_double)
        // The double button stays hidden until the tConnectServers collector has a non-empty
        // server list.
        mButtonLoginNativeAndTConnect.setVisibility(View.GONE)
        // The primary half of the double button uses the same onClick login branch as the plain
        // button.
        val nativeLoginButton = mButtonLoginNativeAndTConnect
            .findViewById<View>(R.id.eos_ui_button_two_primary)
        if (nativeLoginButton != null) {
            nativeLoginButton.setOnClickListener(this)
        }

        // The sheet is created once per view. Its content is set below, after the recycler view
        // gets its adapter.
        mTConnectDialog = BottomSheetDialog(requireContext())
        val tConnectButton = mButtonLoginNativeAndTConnect
            .buttonTwo()

        // show the list of TConnect servers
        tConnectButton.setOnClickListener { mTConnectDialog?.show() }

        mButtonForgotPassword.setOnClickListener(this)

        // The fragment view is passed as parent only for layout parameters, and attachToRoot is
        // false. The inflated view belongs to the bottom sheet.
        val filtersView =
            layoutInflater.inflate(
                R.layout.eos_ms_tickeos_fragment_login_tconnect_bottom_sheet,
                view as ViewGroup, false
            )
        mTConnectRecycler = filtersView.findViewById(R.id.tconnect_recycler)

        mTConnectRecycler?.adapter = mTConnectAdapter
        mTConnectDialog!!.setContentView(filtersView)

        // Saved text is restored after the watchers are attached. Restoring both fields therefore
        // enables the login buttons.
        if (savedInstanceState != null) {
            val username = savedInstanceState.getString(USERNAME_KEY)
            if (username != null) {
                mEditTextInputUsername.setText(username)
            }
            val password = savedInstanceState.getString(PASSWORD_KEY)
            if (password != null) {
                mEditTextInputPassword.setText(password)
            }
        }

        return view
    }

    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Handles three triggers: custom action id 101 (set as the IME label in purchase
        // confirmation), IME_ACTION_DONE, and a hardware Enter key-down.
        val pressedEnter =
            event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER
        if (actionId == 101 || actionId == EditorInfo.IME_ACTION_DONE || pressedEnter) {
            // The purchase button is tried first, then the login button. Each is clicked through
            // onClick only if it is enabled.
            if (mButtonPurchase != null && mButtonPurchase!!.isEnabled) {
                onClick(mButtonPurchase!!)
            }

            if (mButtonLoginNative.isEnabled) {
                onClick(mButtonLoginNative)
            }

            // Returning true uses up the event, so the default editor action does not also run.
            return true
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        onFragmentResumed()
        TrackingProvider.getInstance().trackView(context as Activity?, getString(R.string.eos_ms_tickeos_tracking_view_login))
        // The fingerprint checks below run only in PURCHASE_CONFIRMATION.
        if (viewModel.loginState.value !== LoginState.PURCHASE_CONFIRMATION) return
        val fingerprintBoxChecked =
            sharedPrefsWrapper.getBoolean(PrefKey.CHECKBOX_FINGERPRINT_CONFIRMATION, true)
        val permissionFingerprint = ContextCompat.checkSelfPermission(
            requireActivity(),
            Manifest.permission.USE_FINGERPRINT
        )
        // Any one failing condition returns early: permission not granted, checkbox off, backend
        // fingerprint disabled, or no valid ticket.
        if (permissionFingerprint != PackageManager.PERMISSION_GRANTED || !fingerprintBoxChecked || !AppConfig.getCurrentBackend().isFingerprintEnabled() || !TicketValidator.hasValidTicket(
                context
            )
        ) {
            return
        }
        activity
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Text is saved only while the fragment is visible. Values are trimmed the same way
        // onClick trims them, and onCreateView restores them.
        if (this.isVisible()) {
            val username = mEditTextInputUsername.text.toString().trim { it <= ' ' }
            outState.putString(USERNAME_KEY, username)
            val password = mEditTextInputPassword.text.toString().trim { it <= ' ' }
            outState.putString(PASSWORD_KEY, password)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Add menu
        super.onViewCreated(view, savedInstanceState)
        val menuHost: MenuHost = requireActivity()
        // Because the menu provider is tied to viewLifecycleOwner and STARTED, it is removed when
        // the view stops or is destroyed.
        menuHost.addMenuProvider(
            LoginMenuProvider(),
            viewLifecycleOwner,
            Lifecycle.State.STARTED
        )

        // Restore input enabled state
        setInputsEnabled(mLoginEnabled)
        // LoginTypeHandler receives results sent under LOGIN_TYPE_REQUEST_KEY.
        setFragmentResultListener(
            "LOGIN_TYPE_REQUEST_KEY",
            LoginTypeHandler(this)
        )

        // Observe viewmodel states
        lifecycleScope.launch {
            // All four collectors run only while the view is at least STARTED. They are cancelled
            // on stop and started again on the next start.
            viewLifecycleOwner.repeatOnLifecycle(
                Lifecycle.State.STARTED
            ) {
                launch {
                    viewModel.loginState.collect { loginState ->
                        when (loginState) {
                            LoginState.LOGIN -> {
                                // setBuyUnregisteredVisible(false) only hides the button.
                                setBuyUnregisteredVisible(false)
                                mButtonLoginNative.isClickable = true
                                getToolbarController().setTitle(getString(R.string.eos_ms_headline_login))
                                getToolbarController().resetNavigation()
                            }
                            LoginState.PURCHASE -> {
                                updatePurchaseLayout(true)
                            }
                            LoginState.PURCHASE_FORCE_REGISTERED -> {
                                updatePurchaseLayout(false)
                            }
                            LoginState.PASSWORD_CONFIRMATION -> {
                                // These labels replace the default tracking events that onClick
                                // sends for login and forgot password.
                                mLoginTrackingLabel = getString(R.string.eos_ms_tickeos_tracking_password_confirmation_button_confirm_password)
                                mForgotPasswordTrackingLabel = getString(R.string.eos_ms_tickeos_tracking_password_confirmation_button_forgot_password)

                                // hide fields
                                setBuyUnregisteredVisible(false)
                                // Locks the username for good. Later setInputsEnabled(true) calls
                                // leave it disabled.
                                mUsernameEditable = false
                                mEditTextInputUsername.isEnabled = false
                                hideBuyAndRegisterButtons()
                                mCheckboxSkipPurchaseConfirmation.visibility = View.GONE
                                mOrRegisterDivider.visibility = View.GONE

                                // change text in confirm button
                                mButtonLoginNative.text = getString(R.string.eos_ms_login_btn_confirm)

                                // change text in toolbar
                                getToolbarController().setTitleRes(R.string.eos_ms_tickeos_title_fingerprint_enable)
                            }
                            LoginState.PURCHASE_CONFIRMATION -> {
                                // confirm purchase title layout
                                getToolbarController().setTitle(mActivity.resources.getString(R.string.eos_ms_headline_confirm))
                                mLoginTrackingLabel = getString(R.string.eos_ms_tickeos_tracking_purchase_confirmation_login_button_buy)
                                mForgotPasswordTrackingLabel = getString(R.string.eos_ms_tickeos_tracking_purchase_confirmation_login_button_forgot_password)

                                setBuyUnregisteredVisible(false)
                                mUsernameEditable = false
                                mEditTextInputUsername.isEnabled = false
                                hideBuyAndRegisterButtons()

                                // requireNotNull throws IllegalArgumentException if the arguments
                                // lack LOGIN_PURCHASE_CONFIRMATION_DATA_KEY, so this state needs
                                // that data set up front.
                                val data = requireNotNull(arguments?.getParcelable<PurchaseConfirmationData>("LOGIN_PURCHASE_CONFIRMATION_DATA_KEY"))
                                val mobileOrderData = data.orderData
                                if (mobileOrderData.getType().equals("paypal", ignoreCase = true)) {
                                    val context = context
                                    // The PayPal button replaces the native one only when
                                    // resolveAvailability returns status 0 for the needed
                                    // features. Otherwise nothing in this branch changes the
                                    // buttons.
                                    if (context != null && ServiceAvailability.resolveAvailability(context, mobileOrderData.getNeededFeatures()).status == 0) {
                                        mButtonContainer.removeAllViews()
                                        val button: View
                                        if(mobileOrderData.isDirectPurchase()){
                                            button = layoutInflater.inflate(R.layout.eos_ms_tickeos_button_paypal_buy,
                                                mButtonContainer,
                                                true)
                                                    .findViewById(R.id.btn_paypal_buy)
                                        } else {
                                            button = layoutInflater.inflate(R.layout.eos_ms_tickeos_button_paypal_proceed,
                                                mButtonContainer,
                                                true)
                                                .findViewById(R.id.btn_paypal_proceed)
                                        }
                                        mButtonPurchase = button
                                        // Id 4321 makes onClick's login branch handle the PayPal
                                        // button.
                                        mButtonPurchase!!.id = 4321
                                        mButtonContainer.visibility = View.VISIBLE
                                        button.setOnClickListener(this@LoginFragment)
                                        mButtonLoginNative.visibility = View.GONE
                                    }
                                } else{
                                    // Button text: "confirm" for confirmation-only orders; for a
                                    // zero total, "validate" or "price zero"; otherwise a buy-for
                                    // text with the price. An active alternative price is shown
                                    // instead of the total.
                                    mButtonLoginNative.text =
                                        if (mobileOrderData.isConfirmationOnly())
                                            getString(R.string.eos_ms_login_btn_confirm)
                                        else {
                                            val purchaseObject = data.purchase
                                            val totalPrice = purchaseObject.getTotalPrice()

                                            // compareTo, not equals, so scale does not matter. For
                                            // example, BigDecimal("0.00").compareTo(ZERO) is 0,
                                            // while equals would be false. A null amount falls
                                            // through to the price branch.
                                            if (totalPrice.getAmount() != null && totalPrice.getAmount()!!.compareTo(BigDecimal.ZERO) == 0) {
                                                if (data.validationOnly)
                                                    getString(R.string.eos_ms_login_btn_buy_validate)
                                                else getString(R.string.eos_ms_login_btn_buy_price_zero)
                                            } else {
                                                val formattedPrice =
                                                    if (mobileOrderData.hasAlternativePrice() && mobileOrderData.getAlternativePrice()?.isActive() == true)
                                                        PriceFormatter.format(
                                                            mobileOrderData.getAlternativePrice()?.getAmount(),
                                                            totalPrice.getCurrency()
                                                        )
                                                    else PriceFormatter.format(totalPrice.getAmount(), totalPrice.getCurrency())
                                                val btnText = getString(R.string.eos_ms_login_btn_buy_for)
                                                // The buy-for resource is a format string, and the
                                                // formatted price replaces its placeholder.
                                                String.format(btnText, formattedPrice)
                                            }
                                        }
                                    mButtonLoginNative.visibility = View.VISIBLE
                                    mButtonLoginNative.isClickable = true
                                }

                                // make the keyboard's action button trigger the purchase
                                mEditTextInputPassword.editText.setImeActionLabel(resources.getString(R.string.eos_ms_login_btn_buy_short), 101)
                                // The listener is set again together with the new IME label, so
                                // action id 101 reaches onEditorAction.
                                mEditTextInputPassword.editText.setOnEditorActionListener(this@LoginFragment)

                                // show the skip purchase confirmation checkbox
                                mCheckboxSkipPurchaseConfirmation.visibility = View.VISIBLE

                                // This finds the same divider view that mOrRegisterDivider holds.
                                val separatorLine: View = requireView().findViewById(R.id.tickeos_login_divider)
                                separatorLine.visibility = View.GONE
                            }
                            null -> {
                            }
                        }
                    }
                }

                launch {
                    viewModel.loginResult.collect { result ->
                        // take results and handle them one by one
                        val event = result.markHandled()
                        if (event) {
                            val value = result.value!!
                            result.value = null

                            // Without a context the fragment is detached, and the input reset is
                            // skipped.
                            if (context != null) {
                                // reset the last ticket sync
                                sharedPrefsWrapper.remove(PrefKey.LAST_TICKET_SYNC)
                                // restore input enabled state
                                setInputsEnabled(true)
                                setLoginLoading(false)
                                getToolbarController().setNavigationEnabled(true)
                            }

                            when (value) {
                                is MobileShopSession.LoginResult.Success -> {
                                    // remember whether the purchase confirmation should be skipped
                                    if (viewModel.loginState.value === LoginState.PURCHASE_CONFIRMATION) {
                                        mobileShopSession.setSkipPurchaseConfirmation(
                                            mCheckboxSkipPurchaseConfirmation.isChecked
                                        )
                                    }

                                    // notify the login listener
                                    if (mLoginListener != null) {
                                        mLoginListener!!.onLoginSucceeded()
                                        // After the listener is told, inputs are locked and the
                                        // spinner restarts, reversing the reset done above.
                                        setInputsEnabled(false)
                                        setLoginLoading(true)
                                    }

                                    // outside of purchase flows, return the login result and close
                                    if (viewModel.loginState.value === LoginState.PURCHASE || viewModel.loginState.value === LoginState.PURCHASE_FORCE_REGISTERED) return@collect
                                    val result = Bundle()
                                    result.putString("LOGIN_RESULT_BUNDLE_KEY", "LOGIN_SUCCESS")
                                    mActivity.getNavigator().fragmentManager
                                        .m0(
                                            result,
                                            "LOGIN_RESULT_REQUEST_KEY"
                                        )
                                    closeFragment()
                                }
                                is MobileShopSession.LoginResult.XiXoLoginFailed -> {
                                    ErrorDialogs.create(requireContext(), value.cause).show()
                                }
                            }
                        }
                    }
                }

                launch {
                    viewModel.loginError.collect { result ->
                        // Login failed
                        val event = result.markHandled()
                        if (event) {
                            val value = result.value!!
                            result.value = null

                            // A 401 ApiException also triggers a haptic pulse. The error dialog is
                            // shown for every error.
                            if (value is ApiException && value.statusCode == 401) {
                                DeviceUtils.performHaptic(view)
                            }
                            ErrorDialogs.create(requireContext(), value).show()

                            if (context != null) {
                                // reset the last ticket sync
                                sharedPrefsWrapper.remove(PrefKey.LAST_TICKET_SYNC
                                )
                                // restore input enabled state
                                setInputsEnabled(true)
                                setLoginLoading(false)
                                getToolbarController().setNavigationEnabled(true)
                            }
                        }
                    }
                }
                launch {
                    // The flag is checked once per collection start. When it is false, the server
                    // flow is never collected.
                    if (AppConfig.getCurrentBackend().isTConnectEnabled()) {
                        viewModel.tConnectServers.collect { providers ->
                            if (providers.isNotEmpty() && viewModel.loginState.value == LoginState.LOGIN && mButtonLoginNative.visibility == View.VISIBLE) {
                                mTConnectAdapter.submitList(providers)
                                mButtonLoginNative.visibility = View.GONE
                                mButtonLoginNativeAndTConnect.visibility = View.VISIBLE
                            }
                        }
                    }
                }

            }
        }
    }

    private fun hideBuyAndRegisterButtons() {
        mButtonBuyUnregistered.visibility = View.GONE
        mButtonRegister.visibility = View.GONE
    }

    private fun hideKeyboard() {
        // hide the soft keyboard
        val imm = mActivity
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the password field's window token. Any view in the window would do.
        imm.hideSoftInputFromWindow(
            mEditTextInputPassword.windowToken,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
    }

    private fun areCredentialsFilled(): Boolean {
        // Text is checked untrimmed. "   " counts as filled and enables the buttons, but onClick
        // trims it and reports the field as required.
        return (!TextUtils.isEmpty(mEditTextInputPassword.editText.text)
                && !TextUtils.isEmpty(mEditTextInputUsername.editText.getText()))
    }

    private fun setBuyUnregisteredVisible(show: Boolean) {
        // Passing true leaves the button's current visibility as it is.
        if (!show) {
            mButtonBuyUnregistered.visibility = View.GONE
        }
    }

    private fun setInputsEnabled(isEnabled: Boolean) {
        mLoginEnabled = isEnabled
        // The username field needs both isEnabled and mUsernameEditable to be true.
        mEditTextInputUsername.isEnabled = isEnabled && mUsernameEditable
        mEditTextInputPassword.isEnabled = isEnabled
        mCheckboxSkipPurchaseConfirmation.isEnabled = isEnabled
        mButtonPurchase?.let { button ->
            button.isEnabled = isEnabled
        }
        // The login buttons follow the field contents, not isEnabled. The loading state set next
        // to each call shows that a request is running.
        val areCredentialsFilled = areCredentialsFilled()
        mButtonLoginNative.isEnabled = areCredentialsFilled
        mButtonLoginNativeAndTConnect.isEnabled = areCredentialsFilled
        mButtonBuyUnregistered.isEnabled = isEnabled
        mButtonForgotPassword.isEnabled = isEnabled
        if (mTConnectRecycler != null)
            mTConnectRecycler!!.isEnabled = isEnabled
    }

    private fun updatePurchaseLayout(guestCheckOutEnabled: Boolean) {
        // buying without registration is only offered if the backend and the anonymous login type allow it
        val showBuyButton = (guestCheckOutEnabled
                && AppConfig.getCurrentBackend().isAnonymousPurchaseEnabled()
                && "none" != PreferenceStore.getString2(
            mActivity,
            PrefKey.ANONYMOUS_TYPE,
            "none"
        )
                && getShopSession().getConfig().getFeatures().isAnonymousPurchaseAllowed())
        setBuyUnregisteredVisible(showBuyButton)

        // change title
        getToolbarController().setTitleRes(R.string.eos_ms_headline_login)
    }

    private fun setLoginLoading(isShowing: Boolean) {
        // Both login buttons show the spinner, whichever one is visible.
        mButtonLoginNative.setLoading(isShowing)
        mButtonLoginNativeAndTConnect.setLoading(isShowing)
    }

    companion object {
        /**
         * Sign-up and TConnect web login use separate codes, so onActivityResult can tell their
         * results apart.
         */
        private const val SIGN_UP_REQUEST_CODE = 30
        private const val WEB_LOGIN_REQUEST_CODE = 31
        /**
         * Keys take the class name as prefix. For example, "talnolor.LoginFragment.username" is
         * used by onSaveInstanceState and onCreateView.
         */
        val USERNAME_KEY = LoginFragment::class.java.name + ".username"
        val PASSWORD_KEY = LoginFragment::class.java.name + ".password"
    }
}
