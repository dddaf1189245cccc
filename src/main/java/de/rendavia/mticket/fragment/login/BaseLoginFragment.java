/*
 * Runs the shared login screen. It offers username/password login, a list of TConnect servers,
 * anonymous purchase, registration and password reset. onCreateView builds the server adapter once
 * and may jump straight to TConnect or report that no login method exists. It then inflates one of
 * two layouts and wires the controls. A login click or the keyboard action goes through onLogin to
 * executeLoginRequest, whose callbacks call onPostLogin before either the subclass hook
 * onLoginSuccessfull or an error dialog. TConnect and native registration return through
 * onActivityResult via their request codes. The configuration setters (setTConnectEnabled,
 * setBuyAnonEnabled) must be called before the view is created, because onCreateView reads their
 * fields.
 */
package de.rendavia.mticket.fragment.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import de.rendavia.mticket.BaseCartFragment;
import de.rendavia.mticket.DialogBuilderFactory;
import de.rendavia.mticket.DialogHelper;
import de.rendavia.mticket.ErrorDialogs;
import de.rendavia.mticket.backend.BackendConfig;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.exception.NoUsernameException;
import de.rendavia.mticket.fragment.customerdata.CustomerDataFragment;
import de.rendavia.mticket.fragment.web.interaction.BrowserInteractionFragment;
import de.rendavia.mticket.fragment.web.interaction.InteractionUtils;
import de.rendavia.mticket.fragment.web.tconnect.TConnectBrowserFragment;
import de.rendavia.mticket.lifecycle.BrowserSessionHelper;
import de.rendavia.mticket.model.login.LoginCredentials;
import de.rendavia.mticket.model.login.LoginResponse;
import de.rendavia.mticket.model.password.PasswordResetResponse;
import de.rendavia.mticket.model.tconnect.PurchaseServer;
import de.rendavia.mticket.model.tconnect.TConnectAuthorization;
import de.rendavia.mticket.model.tconnect.TConnectAuthorizeData;
import de.rendavia.mticket.peer.server.PeerServerStore;
import de.rendavia.mticket.peer.storage.PeerStorageCleaner;
import de.rendavia.mticket.request.CallbackRequest;
import de.rendavia.mticket.request.ErrorListener;
import de.rendavia.mticket.request.HttpResponseStatus;
import de.rendavia.mticket.request.LoginRequest;
import de.rendavia.mticket.request.login.LoginRequestFactory;
import de.rendavia.mticket.request.password.PasswordResetRequest;
import de.rendavia.mticket.request.tconnect.TConnectAuthorizeRequest;
import de.rendavia.mticket.session.SessionManager;
import de.rendavia.mticket.sharedprefs.MobileShopPrefKey;
import de.rendavia.mticket.sharedprefs.PrefsHelper;
import de.rendavia.mticket.tracking.Tracker;
import de.rendavia.mticket.util.ColorUtils;
import de.rendavia.mticket.util.ProgressDialogUtils;
import de.rendavia.mticket.util.SoftKeyboardUtils;
import de.tickeos.mobile.android.R;

import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.List;

import async.AsyncRequest;
import async.AsyncResult;
import auth.AuthListener;
import keys.ClassKeyBuilder;

public abstract class BaseLoginFragment extends BaseCartFragment implements View.OnClickListener, TextView.OnEditorActionListener, TConnectAdapter.OnTConnectServerClickListener {
    public static final String TAG = "BaseLoginFragment";
    /**
     * Request code set as target on the native CustomerDataFragment; onActivityResult answers it
     * with an automatic login.
     */
    public static final int REQUEST_REGISTRATION = 30;
    /**
     * Request code set as target on TConnectBrowserFragment; its result carries authorization data
     * or an error.
     */
    private static final int REQUEST_TCONNECT = 31;
    public static final int REQUEST_FIRST_SUB = 32;
    /**
     * onClick treats a view with this id exactly like the login button, so another button can
     * trigger the same credential login.
     */
    public static final int BUTTON_ID_PAYPAL = 4321;
    /**
     * Registered as the password field's IME action id in onCreateView, so onEditorAction can
     * recognise the keyboard's login action.
     */
    public static final int IME_ACTION_ID_CUSTOM = 101;
    /**
     * Bundle keys written by onSaveInstanceState and read back by restoreTextViewInstanceState.
     */
    private static final String KEY_USERNAME = ClassKeyBuilder.a(BaseLoginFragment.class, new StringBuilder(), ".username");
    private static final String KEY_PASSWORD = ClassKeyBuilder.a(BaseLoginFragment.class, new StringBuilder(), ".password");

    public EditText mEditTextUsername;
    public EditText mEditTextPassword;
    public TextInputLayout mTextInputLayoutPassword;
    public FrameLayout mButtonContainer;
    /**
     * This class only reads this field and never assigns it; setViewEnabled and the login-disabled
     * branch of onCreateView check it for null before use.
     */
    public View mButtonLogin;
    public CheckBox mCheckboxStayLoggedIn;
    public Button mButtonBuyAnon;
    public TextView mButtonPasswordForgot;
    public TextView mButtonRegister;
    public LinearLayout mLinearLayoutRegisterPassword;
    /**
     * Remembered so setAllowNameChange and onViewCreated can reapply the enabled state when the
     * view did not exist at the time it was set.
     */
    private boolean mViewEnabled = true;
    /**
     * Combined with mViewEnabled: the username field is enabled only when both are true.
     */
    private boolean mAllowNameChange = true;
    /**
     * Read only in onCreateView while the adapter is still null, so it has no effect once the
     * adapter has been built.
     */
    private boolean mTConnectEnabled = false;
    /**
     * Read in onCreateView to show the anonymous purchase button and the alternatives separator.
     */
    private boolean mBuyAnonEnabled = false;
    private RecyclerView mTConnectRecyclerView;
    /**
     * Built once and kept across view recreation; onDetach releases it and sets it to null so the
     * next onCreateView queries the servers again.
     */
    private TConnectAdapter mTConnectAdapter;
    private LinearLayout mLoginHeader;

    /**
     * Passed to every LoginRequest built in executeLoginRequest.
     */
    private boolean mDoAutoLogout;

    @Nullable
    public String mTrackLoginButton = null;
    @Nullable
    public String mTrackForgotPasswordButton = null;

    /**
     * Check if username and password are given when trying to login and show error else
     *
     * @param username the provided username.
     * @param password the provided password.
     *
     * @return false if username and/or password are empty.
     */
    private boolean isUsernameAndPasswordValid(final String username, final String password) {
        // Both fields are checked without an early return, so an empty username and an empty
        // password show their errors at the same time.
        boolean isValid = true;
        if (username == null || username.length() == 0) {
            isValid = false;
            mEditTextUsername.setError(mActivity.getResources().getString(R.string.field_required));
        }
        if (password == null || password.length() == 0) {
            isValid = false;
            // The password visibility toggle is switched off while the error is shown; the
            // TextWatcher in onCreateView turns it back on as soon as the text changes.
            mTextInputLayoutPassword.setPasswordVisibilityToggleEnabled(false);
            mEditTextPassword.setError(mActivity.getResources().getString(R.string.field_required));
        }
        return isValid;
    }

    /**
     * Expects a non-null bundle. It runs from the posted runnable after setUserName, so saved
     * field contents override the stored username.
     */
    private void restoreTextViewInstanceState(final Bundle savedInstanceState) {
        final String username = savedInstanceState.getString(KEY_USERNAME);
        final String password = savedInstanceState.getString(KEY_PASSWORD);

        if (username != null) {
            mEditTextUsername.setText(username);
            // Puts the cursor at the end of the restored text.
            mEditTextUsername.setSelection(username.length());
        }
        if (password != null) {
            mEditTextPassword.setText(password);
            mEditTextPassword.setSelection(password.length());
        }
    }

    /**
     * Prefills the username stored by SessionManager; NoUsernameException leaves the field empty.
     */
    private void setUserName() {
        try {
            mEditTextUsername.setText(SessionManager.getUsername(mActivity));
        } catch (NoUsernameException nue) {
            mEditTextUsername.setText("");
        }
    }

    /**
     * Sends the login asynchronously. Every outcome (wrong credentials, HTTP error, success) calls
     * onPostLogin first to re-enable the view, then reports. Unlike onLogin, this does not
     * validate input or disable the view itself, so the registration path in onActivityResult
     * calls it directly with stayLoggedIn true.
     */
    public void executeLoginRequest(final String username, final String password, final boolean doStayLoggedIn) {
        final LoginCredentials loginCredentials = new LoginCredentials(username, password);
        final LoginRequest loginRequest = LoginRequestFactory.create(getContext(), loginCredentials);
        loginRequest.setAutoLogout(mDoAutoLogout);

        AuthListener loginCallback = new AuthListener() {
            @Override
            public void onUserAuthentificationWrong() {
                LogCat.w(TAG, "onUserAuthentificationWrong");
                // On wrong credentials the keyboard is hidden, the UI is reset and the case is
                // reported as HTTP 401. onWrongAuth then clears any existing session and shows the
                // dialog.
                SoftKeyboardUtils.hide(getView());
                onPostLogin();
                onWrongAuth(new HttpResponseStatus(HttpURLConnection.HTTP_UNAUTHORIZED));
            }
        };

        ErrorListener onErrorListener = new ErrorListener() {
            @Override
            public void onError(final HttpResponseStatus status) {
                LogCat.w(TAG, "onErrorOccured status=" + status);

                // A 403 also removes the username that SessionManager stored for this login, so it
                // is not prefilled next time.
                if (status.getStatusCode() == HttpURLConnection.HTTP_FORBIDDEN) {
                    // Forbidden: remove the stored username
                    SessionManager.removeUsername(getContext(), username);
                }

                onPostLogin();

                // The dialog and error tracking happen only while resumed; in other states the
                // failure only resets the UI.
                if (isResumed()) {
                    ErrorDialogs.createErrorDialog(getActivity(), status).show();
                    Tracker.getInstance().trackErrorEvent("global", ErrorDialogs.getErrorMessage(getActivity(), status, null).toString());
                }
            }
        };

        new CallbackRequest(loginCallback, onErrorListener) {
            @Override
            public void onSuccess(final Object result) {
                final LoginResponse loginResponse = (LoginResponse) result;
                LogCat.v(TAG, "handleLoginResponse response=" + loginResponse);
                // The session is saved before onPostLogin and onLoginSuccessfull run, so the
                // subclass hook already sees the new login.
                SessionManager.saveLogin(getContext(), username, loginResponse.getSessionId(), doStayLoggedIn);
                // With automatic sessions enabled, the logged-in flag is set as well.
                if (BackendConfig.getInstance().isAutoSessionEnabled()) {
                    SessionManager.setLoggedIn(getActivity(), true);
                }
                onPostLogin();
                onLoginSuccessfull(doStayLoggedIn);
            }
        }.execute(loginRequest);
    }

    /**
     * Called only after a successful credential login, after onPostLogin has re-enabled the view.
     */
    public abstract void onLoginSuccessfull(boolean doStayLoggedIn);

    /**
     * Shows a message with a single dismiss button; used for the password reset result and its
     * error.
     */
    private void showForgotPasswordMessageDialog(final String message) {
        new AlertDialog.Builder(mActivity).
                setMessage(message).
                setPositiveButton(R.string.dialog_set, null).
                show();
    }

    private void showRegisterFragment() {
        // Web registration opens a browser fragment with the configured URL and post data.
        // Otherwise the native form opens with this fragment as target, so a successful
        // registration comes back under REQUEST_REGISTRATION.
        if (BackendConfig.getInstance().isWebRegistrationEnabled()) {
            final String headline = getString(R.string.headline_register);
            BrowserInteractionFragment browserFragment = new BrowserInteractionFragment(
                    BackendConfig.getInstance().getRegisterUrl(),
                    InteractionUtils.buildUrl(
                            BackendConfig.getInstance().getRegisterUrl(),
                            BackendConfig.getInstance().getRegisterPostData()),
                    "",
                    headline,
                    getString(R.string.tickeos_tracking_view_browser_register)
            );
            getEosFragmentManager().addFragment(browserFragment, "BrowserInteractionFragment");
        } else {
            CustomerDataFragment dataFragment = new CustomerDataFragment();

            dataFragment.setTargetFragment(this, REQUEST_REGISTRATION);
            getEosFragmentManager().addFragment(dataFragment, "CustomerDataFragment");
        }
    }

    public void hideVirtualKeyboard() {
        // Focus moves to the login button first so the password field loses focus; then the
        // keyboard is hidden using the password field's window token.
        mButtonLogin.requestFocus();
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditTextPassword.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Disables the UI and shows the progress bar before a login or purchase starts
     */
    public void onPreLogin() {
        // Also called by onClick before doAnonymousPurchase, so the purchase starts with the view
        // disabled.
        setViewEnabled(false);
        updateProgressBar(true, "");
    }

    /**
     * Reset UI after login is done.<br>
     * Stops running progress visualisation, enables all UI elements again
     */
    public void onPostLogin() {
        // If the fragment is already detached, nothing is reset, including the preference and the
        // peer storage.
        if (getContext() != null) {
            // Clears the last ticket sync time after every login attempt, successful or not.
            PrefsHelper.remove(getContext(), MobileShopPrefKey.LAST_TICKET_SYNC);

            setViewEnabled(true);
            updateProgressBar(false, "");

            getNavigationController().setNavigationEnabled(true);

            // Peer storage is cleaned at the end of every login attempt, whatever the outcome.
            PeerStorageCleaner peerStorageCleaner = new PeerStorageCleaner();
            peerStorageCleaner.clean(getContext());
        }
    }

    /**
     * Called when wrong credentials or similar has been entered and logout is needed
     *
     * @param status the status as returned by the server to handle, not null
     */
    public void onWrongAuth(final HttpResponseStatus status) {
        // Any existing session is dropped before reporting, so a failed authentication never
        // leaves the old session in place.
        if (SessionManager.hasSession(mActivity)) {
            SessionManager.clearSession(mActivity);
        }

        // Error dialog and tracking only while resumed and attached to an activity.
        if (isResumed() && getActivity() != null) {
            ErrorDialogs.createErrorDialog(getActivity(), status).show();
            Tracker.getInstance().trackErrorEvent("global", ErrorDialogs.getErrorMessage(getActivity(), status, null).toString());
        }
    }

    public void saveCheckboxState(boolean checked) {
        // Persists the stay-logged-in choice; onCreateView reads it back with a default of true.
        PrefsHelper.putBoolean(getActivity(), MobileShopPrefKey.CHECKBOX_LOGIN, checked);
    }

    public void setBuyAnonEnabled(boolean enabled) {
        mBuyAnonEnabled = enabled;
    }
    abstract public void doAnonymousPurchase();

    public void setTConnectEnabled(boolean enabled) {
        mTConnectEnabled = enabled;
    }

    public void setAllowNameChange(boolean allowChange) {
        mAllowNameChange = allowChange;
        // A null check is needed because this can be called before onCreateView has assigned the
        // field.
        if (mEditTextUsername != null) {
            mEditTextUsername.setEnabled(mViewEnabled && allowChange);
        }
    }

    public void setViewEnabled(boolean enabled) {
        mViewEnabled = enabled;
        // The username field serves as the marker that onCreateView has run; the other views are
        // assumed to be assigned together with it. The login button and the TConnect list are
        // checked separately: the bottom layout never assigns the list.
        if (mEditTextUsername != null) {
            mEditTextUsername.setEnabled(enabled && mAllowNameChange);
            mEditTextPassword.setEnabled(enabled);
            mCheckboxStayLoggedIn.setEnabled(enabled);
            if (mButtonLogin != null) {
                mButtonLogin.setEnabled(enabled);
            }
            mButtonRegister.setEnabled(enabled);
            mButtonPasswordForgot.setEnabled(enabled);
            mButtonBuyAnon.setEnabled(enabled);
            if (mTConnectRecyclerView != null) {
                mTConnectRecyclerView.setEnabled(enabled);
            }
        }
    }

    public void setTrackLoginButton(@Nullable String trackLoginButton) {
        mTrackLoginButton = trackLoginButton;
    }

    public void setTrackForgotPasswordButton(@Nullable String trackForgotPasswordButton) {
        mTrackForgotPasswordButton = trackForgotPasswordButton;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reapplies an enabled state set before the view existed, for example a disable during a
        // pending request.
        setViewEnabled(mViewEnabled);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Stays empty when TConnect is off, which makes the no-login-method check below fire if
        // credential login is also disabled.
        List<PurchaseServer> tconnectServers = Collections.emptyList();

        // Runs only on the first view creation after attach; later recreations reuse the existing
        // adapter and skip both shortcuts below.
        if (mTConnectAdapter == null) {
            if (mTConnectEnabled && BackendConfig.getInstance().isTConnectEnabled()) {
                tconnectServers = new PeerServerStore(getContext()).queryAll(null, true, null);

                // Skip login view if only TConnect is supported, there is only one server
                // and it isn't neccessary to show a login/password combo
                if (!BackendConfig.getInstance().isLoginEnabled() && !BackendConfig.getInstance().isAnonymousOnly() && tconnectServers.size() == 1) {
                    startTConnectFragment(tconnectServers.get(0));
                }
            }

            // If logins are not enabled and no TConnect server was found,
            // there is no login method left and we end here with an error
            if (!BackendConfig.getInstance().isLoginEnabled() && !BackendConfig.getInstance().isAnonymousOnly() && tconnectServers.size() == 0) {
                mActivity.getEosFragmentManager().clearBackStack();
                DialogHelper.applyPositiveButton(
                        DialogBuilderFactory.create(mActivity)
                                .setTitle(R.string.error_no_login_method_available_title)
                                .setMessage(R.string.error_no_login_method_available),
                        R.string.dialog_set, null)
                        .show();
                Tracker.getInstance().trackErrorEvent("global", getString(R.string.error_no_login_method_available));
            }

            mTConnectAdapter = new TConnectAdapter(tconnectServers, this);
        }

        final ViewGroup view;
        final ViewGroup mainView;
        // The bottom layout is inflated as one piece with no TConnect list. The default layout
        // builds its header from three separately inflated parts.
        if (BackendConfig.getInstance().isBottomLoginLayout()) {
            view = (ViewGroup) inflater.inflate(R.layout.tickeos_fragment_login_main_bottom, container, false);
            mEditTextUsername = view.findViewById(R.id.tv_username);
            mEditTextPassword = view.findViewById(R.id.tv_password);
            mTextInputLayoutPassword = view.findViewById(R.id.til_password);
            mCheckboxStayLoggedIn = view.findViewById(R.id.chk_stay_logged_in);
            mButtonPasswordForgot = view.findViewById(R.id.btn_forgot_password);
            mButtonRegister = view.findViewById(R.id.btn_register);
            mButtonBuyAnon = view.findViewById(R.id.btn_buy_unregistered);
            mButtonContainer = view.findViewById(R.id.button_container);
            mainView = view;
        } else {
            // Add the username, password and main views to the login header
            view = (ViewGroup) inflater.inflate(R.layout.tickeos_fragment_login, container, false);
            mLoginHeader = view.findViewById(R.id.login_header);
            mTConnectRecyclerView = view.findViewById(R.id.tconnect);

            // Inflated against the header for layout parameters without attaching; the addView
            // calls below set the order username, password, main.
            final ViewGroup usernameView = (ViewGroup) inflater.inflate(R.layout.tickeos_fragment_login_username, mLoginHeader, false);
            final ViewGroup passwordView = (ViewGroup) inflater.inflate(R.layout.tickeos_fragment_login_password, mLoginHeader, false);
            mainView = (ViewGroup) inflater.inflate(R.layout.tickeos_fragment_login_main, mLoginHeader, false);
            mLoginHeader.addView(usernameView);
            mLoginHeader.addView(passwordView);
            mLoginHeader.addView(mainView);

            // Prepare TConnect adapter
            mTConnectRecyclerView.setAdapter(mTConnectAdapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            mTConnectRecyclerView.setLayoutManager(layoutManager);

            mEditTextUsername = usernameView.findViewById(R.id.tv_username);
            mEditTextPassword = passwordView.findViewById(R.id.tv_password);
            mTextInputLayoutPassword = passwordView.findViewById(R.id.til_password);
            mButtonContainer = view.findViewById(R.id.button_container);
        }

        // Progress views used by updateProgressBar.
        mProgressbarHorizontal = view.findViewById(R.id.progressbar_horizontal);
        mProgressbarText = view.findViewById(R.id.progressbar_text);

        // In the bottom layout mainView is the same as view, so these lookups repeat the ones
        // above with the same result.
        mCheckboxStayLoggedIn = mainView.findViewById(R.id.chk_stay_logged_in);
        mButtonPasswordForgot = mainView.findViewById(R.id.btn_forgot_password);
        mButtonRegister = mainView.findViewById(R.id.btn_register);
        mButtonBuyAnon = mainView.findViewById(R.id.btn_buy_unregistered);

        // Based only on the adapter count, so the hints follow the server list in either layout.
        // Example: two servers show the TConnect hint and separator and hide the login hint.
        boolean tconnectViewAdded = (mTConnectAdapter.getItemCount() > 0);
        TextView tViewTConnectHint = mainView.findViewById(R.id.tv_tconnect_hint);
        View tViewTConnectSeparator = mainView.findViewById(R.id.tv_tconnect_first_devider);
        TextView tViewLoginHint = mainView.findViewById(R.id.tv_login_hint);
        View mViewAlternativesSeparator = mainView.findViewById(R.id.sep_alternatives);

        if (tViewTConnectHint != null) {
            tViewTConnectHint.setVisibility((tconnectViewAdded) ? View.VISIBLE : View.GONE);
        }

        if (tViewTConnectSeparator != null) {
            tViewTConnectSeparator.setVisibility((tconnectViewAdded) ? View.VISIBLE : View.GONE);
        }

        if (mViewAlternativesSeparator != null) {
            // The separator is visible when a TConnect server or anonymous purchase is offered. If
            // login is disabled, it is hidden again below.
            mViewAlternativesSeparator.setVisibility((tconnectViewAdded || mBuyAnonEnabled) ? View.VISIBLE : View.GONE);
        }

        if (tViewLoginHint != null) {
            // The login hint appears only if the layout gives it text and no TConnect servers are
            // listed.
            tViewLoginHint.setVisibility((tViewLoginHint.getText().length() > 0 && !tconnectViewAdded) ? View.VISIBLE : View.GONE);
        }

        // Login
        mEditTextPassword.setImeActionLabel(this.getResources().getString(R.string.login_btn_login), IME_ACTION_ID_CUSTOM);
        mEditTextPassword.setOnEditorActionListener(this);
        mEditTextPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing undoes what isUsernameAndPasswordValid did to the password field: the
                // error is cleared and the toggle comes back.
                mEditTextPassword.setError(null);
                mTextInputLayoutPassword.setPasswordVisibilityToggleEnabled(true);
            }
        });

        // Check for visibility and install onClickListener in order to get control over clicks on forgot password button
        if (mButtonPasswordForgot != null) {
            // When the forgot-password button is hidden, the row that contains it is centred so
            // the remaining register button is not left off-centre.
            if (BackendConfig.getInstance().isPasswordForgotVisible()) {
                mButtonPasswordForgot.setOnClickListener(this);
            } else {
                mButtonPasswordForgot.setVisibility(View.GONE);
                mLinearLayoutRegisterPassword = mainView.findViewById(R.id.linear_layout_register_password);
                if (mLinearLayoutRegisterPassword != null) {
                    mLinearLayoutRegisterPassword.setGravity(Gravity.CENTER);
                }
            }
        }

        // Check for visibility and install onClickListener in order to get control over clicks on register button
        if (mButtonRegister != null) {
            // Hiding registration also centres the forgot-password button, through
            // hideRegisterButtons.
            if (BackendConfig.getInstance().isRegistrationVisible()) {
                mButtonRegister.setOnClickListener(this);
            } else {
                hideRegisterButtons();
            }
        }

        if (mButtonBuyAnon != null) {
            mButtonBuyAnon.setOnClickListener(this);
            // The click listener is set even when the button is hidden; visibility alone follows
            // mBuyAnonEnabled.
            mButtonBuyAnon.setVisibility(mBuyAnonEnabled ? View.VISIBLE : View.GONE);
        }

        // Restore the stay logged in state; it is always checked when it may not be changed
        if (mCheckboxStayLoggedIn != null) {
            // Defaults to checked when nothing was saved. If staying logged in is not allowed, the
            // box is forced to checked and hidden, so every login is sent with stayLoggedIn true.
            boolean doStayLoggedIn = PrefsHelper.getBoolean(mActivity, MobileShopPrefKey.CHECKBOX_LOGIN, true);
            if (!BackendConfig.getInstance().isStayLoggedInAllowed()) {
                doStayLoggedIn = true;
                mCheckboxStayLoggedIn.setVisibility(View.GONE);
            }
            mCheckboxStayLoggedIn.setChecked(doStayLoggedIn);
        }

        // Without credential login, every credential control is hidden and only TConnect or
        // anonymous purchase remain.
        if (!BackendConfig.getInstance().isLoginEnabled()) {
            if (mEditTextUsername != null) {
                mEditTextUsername.setVisibility(View.GONE);
            }

            if (mEditTextPassword != null) {
                mEditTextPassword.setVisibility(View.GONE);
            }

            if (mCheckboxStayLoggedIn != null) {
                mCheckboxStayLoggedIn.setVisibility(View.GONE);
            }

            if (mButtonLogin != null) {
                mButtonLogin.setVisibility(View.GONE);
            }

            if (mButtonPasswordForgot != null) {
                mButtonPasswordForgot.setVisibility(View.GONE);
            }

            if (mButtonRegister != null) {
                mButtonRegister.setVisibility(View.GONE);
            }

            if (mViewAlternativesSeparator != null) {
                mViewAlternativesSeparator.setVisibility(View.GONE);
            }
        }

        // Posted to the current thread's looper, so it runs after this method has returned. The
        // stored username is set first; saved instance state then overrides it.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                setUserName();
                if (savedInstanceState != null) {
                    restoreTextViewInstanceState(savedInstanceState);
                }
            }
        });

        return view;
    }

    @Override
    public void onDetach() {
        if (mTConnectAdapter != null) {
            // Releasing and clearing the adapter makes the next onCreateView rebuild it from the
            // current server store.
            BrowserSessionHelper.release(mTConnectAdapter);
            mTConnectAdapter = null;
        }
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Field contents are saved only while visible. Otherwise nothing is stored, and a
        // recreated view falls back to the stored username.
        if (isVisible()) {
            outState.putString(KEY_USERNAME, mEditTextUsername.getText().toString().trim());
            outState.putString(KEY_PASSWORD, mEditTextPassword.getText().toString().trim());
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Replays results that onActivityResult deferred because the fragment was not resumed yet.
        replayDeferredActivityResults();
        Tracker.getInstance().trackPageEvent((Activity) getContext(), getString(R.string.tickeos_tracking_view_login));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Deferring keeps dialogs and requests from starting before the fragment is resumed.
        if (!isResumed()) {
            // Not resumed yet, the result is replayed in onResume
            deferActivityResult(requestCode, resultCode, data);
            return;
        }

        switch (requestCode) {
            case REQUEST_REGISTRATION: {
                if (resultCode == Activity.RESULT_OK) {
                    final String username = data.getStringExtra("customerUsername");
                    final String password = data.getStringExtra("customerPassword");

                    // isGraphic requires at least one non-whitespace character. Example: a
                    // password of only spaces skips the automatic login, and the user stays on the
                    // login form.
                    if (username != null &&
                            TextUtils.isGraphic(username) &&
                            password != null &&
                            TextUtils.isGraphic(password)) {
                        executeLoginRequest(username, password, true);
                    }
                }
                break;
            }
            case REQUEST_TCONNECT: {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    final String serverId = data.getStringExtra(TConnectBrowserFragment.EXTRA_SERVER_ID);
                    final String authorizationData = data.getStringExtra(TConnectBrowserFragment.EXTRA_AUTHORIZATION_DATA);
                    // Authorization data means the browser flow succeeded. Without it, an error
                    // dialog appears only if both the error id and the message are present;
                    // otherwise the result is silently dropped.
                    if (authorizationData != null) {
                        executeTConnectAuthorizeRequest(serverId, authorizationData);
                    } else {
                        final String errorId = data.getStringExtra(TConnectBrowserFragment.EXTRA_ERROR_ID);
                        final String errorMessage = data.getStringExtra(TConnectBrowserFragment.EXTRA_ERROR_MESSAGE);

                        if (errorId != null && errorMessage != null) {
                            new AlertDialog.Builder(getContext())
                                    .setTitle(R.string.error)
                                    .setMessage(errorMessage)
                                    .setNeutralButton(R.string.dialog_set, null)
                                    .show();
                        }
                    }
                }
                break;
            }
            default: {
                super.onActivityResult(requestCode, resultCode, data);
                break;
            }
        }
    }

    private void executeTConnectAuthorizeRequest(String serverId, String data) {
        // A null server id or null data does nothing; the view stays as it was.
        if (serverId != null && data != null) {
            updateProgressBar(true, "");
            setViewEnabled(false);
            final TConnectAuthorizeData authorizeData = new TConnectAuthorizeData(serverId, data);
            final TConnectAuthorizeRequest request = new TConnectAuthorizeRequest(getActivity(), authorizeData);
            // Only the error path re-enables the view and hides the progress. The success path
            // saves the tokens and passes control to onTConnectAuthorizeSuccessful.
            new CallbackRequest(this) {
                @Override
                public void onSuccess(final Object result) {
                    final TConnectAuthorization authResponse = (TConnectAuthorization) result;
                    SessionManager.saveTConnectSession(
                            BaseLoginFragment.this.getContext(),
                            authResponse.getServerId(),
                            authResponse.getAccessToken(),
                            authResponse.getRefreshToken(),
                            authResponse.getExpiresAt());
                    onTConnectAuthorizeSuccessful(authResponse.getServerId());
                }

                @Override
                public void onError() {
                    updateProgressBar(false, "");
                    setViewEnabled(true);
                }
            }.execute(request);
        }
    }

    /**
     * Empty hook for subclasses, called after the TConnect session has been saved.
     */
    public void onTConnectAuthorizeSuccessful(String serverId) {
    }

    @Override
    public void setupNavigation() {
        LogCat.w(TAG, "setupNavigation");
        getNavigationController().setTitle("");
        updateProgressBar(false, "");
        getNavigationController().showNavigation();
    }

    @Override
    public void onClick(View view) {
        LogCat.w(TAG, "onClick");
        final int viewId = view.getId();
        // Read once for every click, because both login and forgot password use the trimmed
        // username.
        String username = mEditTextUsername.getText().toString().trim();

        if (viewId == R.id.btn_login || viewId == BUTTON_ID_PAYPAL) {
            if (mTrackLoginButton != null) {
                Tracker.getInstance().trackButtonEvent(mTrackLoginButton);
            } else {
                Tracker.getInstance().trackButtonEvent(getString(R.string.tickeos_tracking_login_button_login));
            }
            // Both fields are trimmed, so input made only of spaces reaches onLogin as empty and
            // fails validation.
            String password = mEditTextPassword.getText().toString().trim();
            boolean stayLoggedIn = mCheckboxStayLoggedIn.isChecked();

            onLogin(username, password, stayLoggedIn);
        } else if (viewId == R.id.btn_forgot_password) {
            if (mTrackForgotPasswordButton != null) {
                Tracker.getInstance().trackButtonEvent(mTrackForgotPasswordButton);
            } else {
                Tracker.getInstance().trackButtonEvent(getString(R.string.tickeos_tracking_login_button_forgot_password));
            }
            // The web variant opens a browser page. The native variant shows a dialog prefilled
            // with the current username.
            if (BackendConfig.getInstance().isWebForgotPasswordEnabled()) {
                onForgotPasswordWebview();
            } else {
                onForgotPasswordNative(username);
            }
        } else if (viewId == R.id.btn_register) {
            Tracker.getInstance().trackButtonEvent(getString(R.string.tickeos_tracking_login_button_sign_up));
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden before the registration screen opens.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            showRegisterFragment();
        } else if (viewId == R.id.btn_buy_unregistered) {
            onPreLogin();
            doAnonymousPurchase();
        }
    }

    public void onLogin(String username, String password, boolean stayLoggedIn) {
        // Validation failure leaves the view enabled and only shows field errors. On success the
        // steps run in order: disable, progress, persist the checkbox, hide the keyboard, then
        // send.
        if (isUsernameAndPasswordValid(username, password)) {
            setViewEnabled(false);
            updateProgressBar(true, "");
            saveCheckboxState(stayLoggedIn);
            hideVirtualKeyboard();
            executeLoginRequest(username, password, stayLoggedIn);
        }
    }

    public void onForgotPasswordNative(String username) {
        // Inflated without a parent because AlertDialog.Builder.setView attaches it.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_forgot_password, null);
        final EditText usernameField = view.findViewById(R.id.forgotpassword_username);
        if (usernameField != null) {
            // Prefill the entered username and set the cursor at the end
            if (username != null && username.length() > 0) {
                usernameField.setText(username);
                usernameField.setSelection(username.length());
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.dialog_password_reset_title);
        builder.setView(view);
        builder.setPositiveButton(R.string.dialog_set, null);
        builder.setNegativeButton(R.string.dialog_cancel, null);

        // The positive button's listener is replaced after show, since getButton only returns the
        // button once the dialog is shown. With this listener, an empty field keeps the dialog
        // open and shows an error instead of dismissing.
        final AlertDialog dialog = builder.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (usernameField != null) {
                    String usernameStr = usernameField.getText().toString();
                    // This text is not trimmed, so any non-empty input, including spaces, is sent
                    // as the reset username.
                    if (usernameStr.length() > 0) {
                        dialog.dismiss();
                        executeForgotPasswordRequest(usernameStr);
                        return;
                    }
                    usernameField.setError(getString(R.string.field_required));
                }
            }
        });

        ColorUtils.tintEditText(usernameField);
    }

    public void onForgotPasswordWebview() {
        String url = BackendConfig.getInstance().getForgotPasswordUrl();
        String data = BackendConfig.getInstance().getForgotPasswordPostData();
        String headline = getString(R.string.login_btn_forgot_password_underline);

        // Opens the configured forgot-password page, posting its configured data, in a browser
        // fragment.
        final BrowserInteractionFragment fragment = new BrowserInteractionFragment(url, data, null, headline, false);
        getEosFragmentManager().addFragment(fragment, "BrowserInteractionFragment");
    }

    /**
     * Hides {@link #mButtonRegister} and centers the forgot password button
     */
    public void hideRegisterButtons() {
        // Does nothing when the layout has no register button.
        if (mButtonRegister != null) {
            mButtonRegister.setVisibility(View.GONE);
            if (mButtonPasswordForgot != null) {
                mButtonPasswordForgot.setGravity(Gravity.CENTER);
            }
        }
    }

    /**
     * Called when user presses 'Go' on virtual keyboard after entering password
     */
    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        // Accepts the custom login action, IME_ACTION_DONE, or a hardware Enter key press. In all
        // three cases it returns true to consume the event, even when the login button is disabled
        // and no login starts.
        if ((actionId == IME_ACTION_ID_CUSTOM) ||
                (actionId == EditorInfo.IME_ACTION_DONE) ||
                (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // Do nothing while the login button is disabled
            if (mButtonLogin.isEnabled()) {
                onClick(mButtonLogin);
            }
            return true;
        }
        return false;
    }

    public void setAutoLogout(boolean autologout) {
        mDoAutoLogout = autologout;
    }

    public void startTConnectFragment(PurchaseServer server) {
        String headline = getString(R.string.headline_login);
        TConnectBrowserFragment tcbFragment = new TConnectBrowserFragment(server, headline);
        // The target and request code route the browser's result back into onActivityResult under
        // REQUEST_TCONNECT.
        tcbFragment.setTargetFragment(this, REQUEST_TCONNECT);
        startFragment(tcbFragment, null);
    }

    @Override
    public void onTConnectServerClick(PurchaseServer server) {
        // A tap on a server in the adapter starts the same browser flow as the single-server
        // shortcut in onCreateView.
        startTConnectFragment(server);
    }

    /**
     * Requests a password reset and shows the returned message
     *
     * @param username username entered
     */
    private void executeForgotPasswordRequest(final String username) {
        // A progress dialog and the progress bar are shown together, and both callbacks hide both.
        ProgressDialogUtils.show(getActivity());
        updateProgressBar(true, getString(R.string.dialog_password_reset));

        final PasswordResetRequest request = new PasswordResetRequest(mActivity, username);

        AsyncRequest<PasswordResetResponse> asyncRequest = new AsyncRequest<PasswordResetResponse>(new AsyncRequest.AsyncRequestCallback<PasswordResetResponse>() {

            @Override
            public void onResult(AsyncResult<PasswordResetResponse> result) {
                updateProgressBar(false, "");
                ProgressDialogUtils.hide(getActivity());

                // A null result or a response without a message is only logged; no dialog appears.
                if (result != null) {
                    if (result.value != null && result.value.hasMessage()) {
                        showForgotPasswordMessageDialog(result.value.getMessage());
                    } else {
                        LogCat.e(TAG, "Password reset response has no message");
                    }
                } else {
                    LogCat.e(TAG, "Password reset response is null");
                }
            }

            @Override
            public void onError() {
                updateProgressBar(false, "");
                ProgressDialogUtils.hide(getActivity());
                LogCat.e(TAG, "Password reset request failed");
                // On failure, a generic error message is shown only while resumed.
                if (isResumed()) {
                    showForgotPasswordMessageDialog(getString(R.string.error));
                }
            }
        });
        executeRequest(asyncRequest, request);
    }

    /**
     * Sends the password reset request through the async helper, which returns to the callbacks
     * above.
     */
    private static void executeRequest(AsyncRequest<PasswordResetResponse> asyncRequest, PasswordResetRequest request) {
        asyncRequest.execute(request);
    }

}
