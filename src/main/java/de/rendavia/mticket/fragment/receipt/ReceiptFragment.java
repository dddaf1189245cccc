/*
 * A screen that asks the server for a receipt for one stored ticket and then downloads it as a
 * PDF. onCreate looks the ticket up by the purchase id held in the arguments. onClick sends a
 * receipt request, either by email or without one, and passes the response to onReceiptLoaded.
 * onReceiptLoaded shows any message, builds a DownloadManager request from the returned URL and
 * starts ReceiptPdfUrlTask. enqueueDownload adds the authorization and language headers to that
 * stored request, queues it with the system download manager and closes the screen.
 */
package de.rendavia.mticket.fragment.receipt;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import de.rendavia.mticket.BaseTickeosFragment;
import de.rendavia.mticket.AuthenticationRequirement;
import de.rendavia.mticket.ReceiptPdfUrlTask;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.database.DatabaseProvider;
import de.rendavia.mticket.exception.NoUsernameException;
import de.rendavia.mticket.model.auth.AuthData;
import de.rendavia.mticket.model.auth.AuthToken;
import de.rendavia.mticket.model.receipt.ReceiptItem;
import de.rendavia.mticket.model.receipt.ReceiptRequest;
import de.rendavia.mticket.model.receipt.ReceiptRequestItem;
import de.rendavia.mticket.model.receipt.ReceiptResponse;
import de.rendavia.mticket.model.ticket.BaseTicketMeta;
import de.rendavia.mticket.peer.ticket.BaseTicketMetaLoader;
import de.rendavia.mticket.request.CallbackRequest;
import de.rendavia.mticket.request.receipt.SendReceiptRequest;
import de.rendavia.mticket.session.MobileShopAuthType;
import de.rendavia.mticket.session.SessionManager;
import de.rendavia.mticket.sharedprefs.MobileShopPrefKey;
import de.rendavia.mticket.sharedprefs.PrefsHelper;
import de.rendavia.mticket.tracking.Tracker;
import de.rendavia.mticket.util.ProgressDialogUtils;
import de.tickeos.mobile.android.R;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class ReceiptFragment extends BaseTickeosFragment implements
        View.OnClickListener, RadioGroup.OnCheckedChangeListener, AuthenticationRequirement {

    /**
     * Argument key for the purchase id that onCreate reads, built from the class name, for example
     * "de.rendavia.mticket.fragment.receipt.ReceiptFragment.PURCHASE_ID".
     */
    public static final String purchaseIdArg = ReceiptFragment.class.getCanonicalName()
            + ".PURCHASE_ID";
    private BaseTicketMeta ticket;
    private TextView emailField;
    private View emailContainer;
    /**
     * Created in onReceiptLoaded and given its headers and queued in enqueueDownload, so
     * onReceiptLoaded must run first.
     */
    private DownloadManager.Request downloadRequest;
    private AsyncTask<?, ?, ?> downloadTask;
    private URL receiptUrl = null;
    private RadioGroup radioGroup;
    
    public ReceiptFragment() {
        // empty
    }

    /**
     * Stores the purchase id in the argument bundle, so onCreate can read it back when the
     * fragment is recreated.
     */
    public ReceiptFragment(String purchaseId) {
        Bundle args = new Bundle();
        args.putString(ReceiptFragment.purchaseIdArg, purchaseId);
        setArguments(args);
    }

    @Override
    public boolean isRequiresAuth() {
        return false;
    }

    /**
     * Only the first receipt item is used. An empty item list shows a generic error, tracks it and
     * keeps the screen open so the user can try again.
     */
    public final void onReceiptLoaded(ReceiptResponse receiptResponse) {
        List<ReceiptItem> receiptItems = receiptResponse.getItems();
        if (receiptItems.isEmpty()) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.error)
                    .setMessage(R.string.error_unknown_error_occured)
                    .setNegativeButton(R.string.dialog_set, null)
                    .show();

            Tracker.getInstance().trackErrorEvent("global", getString(R.string.error_unknown_error_occured));
            return;
        }

        ReceiptItem receipt = receiptItems.get(0);
        String messageString = receipt.getMessage();
        String urlString = receipt.getUrl();

        //Alert user with optional message
        if (messageString != null) {
            new AlertDialog.Builder(getActivity())
                    .setMessage(messageString)
                    .setPositiveButton(R.string.dialog_set, null)
                    .show();
        }

        // With a URL the screen stays open until enqueueDownload pops it. Without one it is popped
        // at once, after any message dialog has been shown.
        if (urlString != null) {
            downloadRequest = new DownloadManager.Request(Uri.parse(urlString));

            try {
                // If the URL is malformed the exception is only logged and receiptUrl keeps its
                // earlier value, which is null on the first call.
                receiptUrl = new URL(urlString);
            } catch (MalformedURLException e) {
                LogCat.stackTrace("ReceiptFragment", e);
            }

            // Cancels a task that is still running from an earlier response before starting a new
            // one, so only the newest URL is processed.
            if (downloadTask != null) {
                downloadTask.cancel(true);
            }
            // The application context is passed so the task does not hold on to the fragment's
            // context; if the fragment is detached, no task starts.
            if (getContext() != null) {
                downloadTask = new ReceiptPdfUrlTask(this, getContext().getApplicationContext(), receiptUrl).execute();
            }
        } else {
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rad_email) {
            emailContainer.setVisibility(View.VISIBLE);
        } else {
            emailContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // clear the focus
        if (getActivity() != null) {
            View eventView = getActivity().getCurrentFocus();
            if (eventView != null) {
                eventView.clearFocus();
            }
        }
        int id = view.getId();

        // Only the continue button is handled; taps on other views only clear the focus.
        if (id == R.id.btn_continue) {
            ReceiptRequest obj;

            if (radioGroup.getCheckedRadioButtonId() == R.id.rad_email) {
                //Create Receipt request object
                String emailInput = emailField.getText().toString();
                // An empty email address marks the field as required and returns before any
                // request is sent or any progress is shown.
                if (emailInput.isEmpty()) {
                    emailField.setError(getString(R.string.field_required));
                    return;
                } else {
                    obj = new ReceiptRequest(emailInput);
                }
            } else {
                obj = new ReceiptRequest();
            }
            // The request always holds exactly one item, naming the purchase id and customer code
            // of the ticket loaded in onCreate.
            ReceiptRequestItem[] receipts = new ReceiptRequestItem[1];
            receipts[0] = new ReceiptRequestItem(ticket.getPurchaseId(), ticket.getCustomerCode());
            obj.setItems(receipts);

            //Preprare the Request
            ProgressDialogUtils.show(getActivity());
            updateProgressBar(true, getString(R.string.tickeos_receipt_requesting_msg));
            SendReceiptRequest request = new SendReceiptRequest(getActivity(), obj);
            // onFinished hides both progress indicators; onSuccess passes the response on to
            // onReceiptLoaded.
            new CallbackRequest<ReceiptResponse>(this) {
                @Override
                public void onSuccess(ReceiptResponse result) {
                    //Success Receipt generation
                    onReceiptLoaded(result);
                }

                @Override
                public void onFinished() {
                    updateProgressBar(false, "");
                    ProgressDialogUtils.dismiss(getActivity());
                }

            }.send(request);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Expects the purchaseIdArg argument set by the one-argument constructor and loads the
        // matching ticket from the local database.
        String purchaseId = getArguments().getString(purchaseIdArg);
        BaseTicketMetaLoader loader = new BaseTicketMetaLoader(DatabaseProvider.getInstance(
                getActivity()));
        ticket = loader.load(purchaseId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.tickeos_fragment_receipt, container, false);
    
        radioGroup = (RadioGroup)v.findViewById(R.id.grp_radio);
        radioGroup.setOnCheckedChangeListener(this);
        emailContainer = v.findViewById(R.id.grp_email);
        emailField = (TextView)v.findViewById(R.id.tv_email);
        mProgressbarHorizontal = (RelativeLayout) v.findViewById(R.id.progressbar_horizontal);
        mProgressbarText = (TextView)v.findViewById(R.id.progressbar_text);
    
        // For accounts of the AUTHORIZATION type the email field is pre-filled with the username.
        // If no username is stored, the field stays empty.
        if (SessionManager.getAuthType(getActivity()) == MobileShopAuthType.AUTHORIZATION) {
            try {
                String username = SessionManager.getUsername(mActivity);
                emailField.setText(username);
            } catch (NoUsernameException e) {
                // username not found
            }
        }
        
        v.findViewById(R.id.btn_continue).setOnClickListener(this);
        
        // Runs the radio listener once by hand so that the email container's visibility matches
        // the radio button checked at the start.
        onCheckedChanged(radioGroup, radioGroup.getCheckedRadioButtonId());

        getNavigationController().clear();
        getNavigationController().setTitle(R.string.tickeos_request_receipt_title);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Casts the context to Activity, so this requires the fragment to be attached to an
        // Activity.
        Tracker.getInstance().trackPageEvent((Activity) getContext(), getString(R.string.tickeos_tracking_view_receipt));
    }

    @Override
    public final void enqueueDownload(@NonNull List<AuthToken> tokenList) {
        if (!tokenList.isEmpty()) {
            AuthData token = (AuthData) tokenList.get(0);
            String value = token.getUsername() + ":" + token.getPassword();
            String authorization = Base64.encodeToString(value.getBytes(), Base64.NO_WRAP);
            downloadRequest.addRequestHeader("Authorization", "Basic " + authorization);
        }

        // The customer language from preferences is sent as Accept-Language and falls back to "en"
        // when none is stored.
        String customerLangauge = PrefsHelper.getString(getContext(), MobileShopPrefKey.CUSTOMER_LANGUAGE, "en");
        downloadRequest.addRequestHeader("Accept-Language", customerLangauge);

        DownloadManager manager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        // The file title is the notification title with spaces turned into hyphens, plus the
        // purchase id with "Shop" removed, plus ".pdf". For example, "Your receipt" with "Shop42"
        // gives "Your-receipt42.pdf".
        String title = getText(R.string.tickeos_receipt_notification_title).toString()
                .replace(" ", "-")
                + ticket.getPurchaseId().replace("Shop", "") + ".pdf";
        downloadRequest.setTitle(title);
        downloadRequest.setMimeType("application/pdf");
        downloadRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        if (manager != null) {
            manager.enqueue(downloadRequest);
        }

        // The screen is popped whether or not a download manager was available to queue the
        // request.
        getFragmentManager().popBackStack();
    }


}
