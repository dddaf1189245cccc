/*
 * Hosts a tracked web page flow on top of WebBaseFragment. The constructor stores the done and
 * cancel URLs and the auth flag in the argument bundle, and onCreate reads the flag back.
 * getWebController creates the controller from the arguments on first use, and onDestroy marks
 * that controller destroyed. Registration completion and page resumes are reported to the browser
 * tracker.
 */
package talnolor;

import android.app.Activity;
import android.os.Bundle;

public class TrackingWebFragment extends WebBaseFragment {
    public static final int ZERO = 0;
    public TrackingWebController webController;
    /**
     * onResume tracks a page only when this value is not empty.
     */
    public String resumeUrl = "";
    /**
     * Defaults to true. onCreate replaces it with the auth_required argument, which also defaults
     * to true when absent.
     */
    public boolean authRequired = true;

    public TrackingWebFragment() {}

    /**
     * url and doneUrl must be non-null, while cancelUrl may be null.
     */
    public TrackingWebFragment(String url, String doneUrl, String cancelUrl, String registerUrl, boolean authRequired) {
        super(url, registerUrl, false, false);
        // This check runs after the super constructor has already received url.
        if (url == null) {
            throw new NullPointerException("url");
        } else if (doneUrl != null) {
            getArgumentBundle().putString("done_url", doneUrl);
            getArgumentBundle().putString("cancel_url", cancelUrl);
            getArgumentBundle().putBoolean("auth_required", authRequired);
        } else {
            throw new NullPointerException("doneUrl");
        }
    }

    @Override
    public final WebController getWebController() {
        // Created once and then reused. The fragment is the controller's listener and is also
        // wrapped in a RegisterDoneCallback.
        if (this.webController == null) {
            String string = getArguments().getString("done_url");
            String string2 = getArguments().getString("cancel_url");
            String string3 = getArguments().getString("registration_done_url");
            (this.webController = new TrackingWebController(getActivity(), string, string2, string3, this, new RegisterDoneCallback(this))).listener = this;
        }
        return this.webController;
    }

    public final void onRegisterDone(String str) {
        // Stores the registration value first, then tracks the button action.
        ServiceLocator.from(hostContext).getRegistrationStore().storeRegistration(str);
        BrowserTracker.getInstance().trackAction(getString(de.tickeos.mobile.android.R.string.eos_ms_tickeos_tracking_browser_register_button_done));
    }

    @Override
    public final boolean isAuthRequired() {
        return this.authRequired;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.authRequired = getArguments().getBoolean("auth_required", true);
    }

    @Override
    public final void onDestroy() {
        TrackingWebController webController = this.webController;
        // A null controller means getWebController never ran, so there is nothing to flag.
        if (webController != null) {
            webController.destroyed = true;
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        String str = this.resumeUrl;
        if (!str.equals("")) {
            BrowserTracker.getInstance().trackPage((Activity) getContext(), str);
        }
    }
}
