/*
 * Lets a logged-in user fill in a server-described form to link an external entitlement. The form
 * layout comes from saved state, from the arguments, or from the
 * "customer/external_entitlement/fields" request, whose callback also stores it into the
 * arguments. initFields turns the layout into views through ClientBlockBinder and a
 * ClientListAdapter. The send button writes the values as JSON to
 * "customer/external_entitlement/link", and linkCallback reports success, field errors or a
 * dialog. Lifecycle methods share entitlement, fieldValues, savedState and pendingErrors: onStart
 * builds or fetches the form, and onPause snapshots values and cancels a running link request.
 */
package talnolor;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;

import de.rendavia.mticket.BaseTickeosFragment;
import de.tickeos.mobile.android.R;

import java.util.ArrayList;

public class LinkExternalEntitlementFragment extends BaseTickeosFragment implements View.OnClickListener {
    /**
     * Key under which the layout is kept in the arguments and in saved instance state.
     */
    public static final String EXTERNAL_ENTITLEMENT_KEY =
            LinkExternalEntitlementFragment.class.getName() + ".EXTERNAL_ENTITLEMENT";
    /**
     * Saved-state flag set when a form controller wrote its state. onCreate keeps the whole bundle
     * only when this flag is true, so initFields has something to restore.
     */
    public static final String HAVE_FIELDHANDLER_KEY =
            LinkExternalEntitlementFragment.class.getName() + ".HAVE_FIELDHANDLER";

    /**
     * Bundle for the next form controller; initFields applies it once and then clears it.
     */
    public Bundle savedState;
    /**
     * Layout the form is built from. It stays null until it is restored or fetched.
     */
    public LayoutBlockList entitlement;

    public LinearLayout fieldArea;
    public ClientBlockBinder formBuilder;
    public ClientListAdapter formController;
    /**
     * Last JSON snapshot of the entered values, taken in onPause and onClick. initFields reads it
     * back into a rebuilt form.
     */
    public JsonObject fieldValues;

    /**
     * True from the end of onStart until onStop. It gates activity-result forwarding and the
     * action-bar update in initFields.
     */
    public boolean started;
    /**
     * Holds only the link request; readExternalEntitlement does not store its task here.
     */
    public HttpRequestTask<?> currentTask;

    /**
     * Handles the fields request; results that arrive while the fragment is not visible are
     * dropped.
     */
    public final HttpRequestTask.TaskListener<LayoutBlockList> fieldsCallback = new HttpRequestTask.TaskListener<LayoutBlockList>() {
        @Override
        public final void onTaskStarted() {
        }

        @Override
        public final void onTaskFinished(LoaderResult<LayoutBlockList> loaderResult) {
            if (isVisible()) {
                HttpResult result = loaderResult.response;
                if (result != null) {
                    HttpStatus status = result.status;
                    // On 200 the layout is also put into the arguments, which lets
                    // onSaveInstanceState skip writing it again.
                    if (status.getCode() == 200) {
                        entitlement = loaderResult.data;
                        Bundle arguments = getArguments();
                        if (arguments != null) {
                            arguments.putParcelable(EXTERNAL_ENTITLEMENT_KEY, entitlement);
                        }
                        initFields();
                        return;
                    }
                    // A non-200 status gets an error dialog built from that status, with a
                    // FieldsErrorDialogListener given alongside the eos_ms_dialog_set string.
                    androidx.appcompat.app.d.a builder = ErrorDialogs.forResponse(tickeosContext, status);
                    builder.h(R.string.eos_ms_dialog_set, new FieldsErrorDialogListener(this));
                    builder.m();
                    return;
                }
                // With no HTTP result at all, a message dialog is shown that carries the retry and
                // cancel listeners.
                Context context = requireContext();
                androidx.appcompat.app.d.a builder = ErrorDialogs.forMessage(R.string.eos_ms_error_external_entitlement_msg, context);
                builder.h(R.string.eos_ms_dialog_set, new EntitlementRetryListener(LinkExternalEntitlementFragment.this));
                builder.d(R.string.eos_ms_dialog_cancel, new EntitlementCancelListener(LinkExternalEntitlementFragment.this));
                builder.a.n = false;
                builder.m();
            }
        }
    };

    /**
     * Handles the link request. Progress and the send action are reset before any outcome is
     * checked.
     */
    public final HttpRequestTask.TaskListener<LinkEntitlementResponse> linkCallback = new HttpRequestTask.TaskListener<LinkEntitlementResponse>() {
        @Override
        public final void onTaskStarted() {
        }

        @Override
        public final void onTaskFinished(LoaderResult<LinkEntitlementResponse> loaderResult) {
            if (isVisible()) {
                formBuilder.setProgressVisible(false);
                getActionBarController().setActionEnabled(true);
                HttpResult result = loaderResult.response;
                // A missing HTTP result is only logged: the form stays editable and no dialog
                // appears.
                if (result == null) {
                    TickeosLog.error("LinkExternalEntitlementFragment", "onRequestResult: password change reponse is null");
                    return;
                }
                HttpStatus status = result.status;
                LinkEntitlementResponse response = loaderResult.data;
                // A result without a parsed body gets the generic status dialog.
                if (response == null) {
                    ErrorDialogs.forResponse(tickeosContext, status).m();
                    return;
                }
                // Success needs both status 200 and no errors in the body. For example, 200 with
                // field errors and a live controller goes to showErrors below, and 400 without
                // errors falls through to the generic dialog.
                if (status.getCode() == 200 && !response.hasErrors()) {
                    androidx.appcompat.app.d.a builder = InfoDialogs.create(tickeosContext, R.string.eos_ms_external_entitlement_successful_title,
                            R.string.eos_ms_external_entitlement_successful_msg);
                    builder.h(R.string.eos_ms_dialog_set, new LinkSuccessDialogListener(this));
                    builder.m();
                    ActivityHelper.finishFlow(getActivity(), true, false, true);
                    return;
                }
                if (formController != null && response.hasErrors()) {
                    formController.showErrors(response.getErrors());
                    return;
                }
                ErrorDialogs.forResponse(tickeosContext, status).m();
            }
        }
    };

    /**
     * Field errors passed in the arguments under "errors". initFields shows them once a form
     * controller exists, then clears them.
     */
    public ArrayList<FieldError> pendingErrors = null;

    public LinkExternalEntitlementFragment() {
        initFragment();
    }

    @Override
    public final boolean requiresLogin() {
        return true;
    }

    /**
     * A login change while resumed triggers refreshView; otherwise nothing more happens.
     */
    @Override
    public final void onLoginStateChanged(String value) {
        super.onLoginStateChanged(value);
        if (isResumed()) {
            refreshView();
        }
    }

    /**
     * Nested results go to the form controller whenever one exists, whatever the started state.
     */
    @Override
    public final void onNestedActivityResult(ActivityResultOrigin origin, int requestCode, int resultCode, Intent data) {
        FormFieldHandler handler = formController;
        if (handler != null) {
            handler.onNestedActivityResult(origin, requestCode, resultCode, data);
        }
    }

    /**
     * Results reach the controller and then super only while the fragment is started and has a
     * controller. Otherwise dispatchActivityResult handles them.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        FormFieldHandler handler = formController;
        if (handler != null && started) {
            handler.onActivityResult(requestCode, resultCode, data);
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        dispatchActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sends the form; nothing happens while there is no controller or any field is invalid.
     */
    @Override
    public final void onClick(View view) {
        // Focus is cleared before validation and before the values are written.
        View focused = requireView().findFocus();
        if (focused != null) {
            focused.clearFocus();
        }
        FormFieldHandler handler = formController;
        if (handler != null && !handler.hasInvalidFields()) {
            JsonObject values = new JsonObject();
            FormFieldHandler currentHandler = formController;
            if (currentHandler != null) {
                currentHandler.writeValues(values, false, false);
            }
            // The sent values are kept so that a rebuilt form can put them back.
            fieldValues = values;
            // Send stays disabled and progress stays visible until linkCallback resets them.
            getActionBarController().setActionEnabled(false);
            formBuilder.setProgressVisible(true);
            LinkExternalEntitlementRequest request = new LinkExternalEntitlementRequest(tickeosContext,
                    TickeosConfig.getInstance().getServiceUrl("customer/external_entitlement/link"), values.toString());
            HttpRequestTask<LinkEntitlementResponse> task = new HttpRequestTask<>(linkCallback);
            task.start(request, "LinkExternalEntitlementFragment");
            currentTask = task;
        }
    }

    /**
     * Saved state takes priority for the layout, with the arguments as fallback, while pending
     * errors always come from the arguments.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        String key = EXTERNAL_ENTITLEMENT_KEY;
        if (savedInstanceState != null) {
            if (savedInstanceState.getBoolean(HAVE_FIELDHANDLER_KEY)) {
                savedState = savedInstanceState;
            }
            entitlement = (LayoutBlockList) savedInstanceState.getParcelable(key);
        }
        if (arguments != null && entitlement == null) {
            entitlement = (LayoutBlockList) arguments.getParcelable(key);
        }
        if (arguments != null) {
            pendingErrors = arguments.getParcelableArrayList("errors");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        View view = inflater.inflate(R.layout.eos_ms_fragment_link_external_entitlement, group, false);
        fieldArea = (LinearLayout) view.findViewById(R.id.tickeos_external_inflation_area);
        return view;
    }

    /**
     * Snapshots the values even without a controller, so fieldValues is a non-null, possibly empty
     * JSON object after the first pause.
     */
    @Override
    public final void onPause() {
        super.onPause();
        JsonObject values = new JsonObject();
        FormFieldHandler handler = formController;
        if (handler != null) {
            handler.writeValues(values, false, false);
        }
        fieldValues = values;
        // Only a link request that is still running is cancelled.
        AsyncTask task = currentTask;
        if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
            currentTask.cancel(true);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        FormFieldHandler handler = formController;
        if (handler != null) {
            handler.refresh();
        }
    }

    /**
     * The layout is written only when the arguments lack it, because otherwise onCreate finds it
     * there.
     */
    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        Bundle arguments = getArguments();
        String key = EXTERNAL_ENTITLEMENT_KEY;
        if (arguments == null || arguments.getParcelable(key) == null) {
            bundle.putParcelable(key, entitlement);
        }
        if (formController != null) {
            bundle.putBoolean(HAVE_FIELDHANDLER_KEY, true);
            formController.saveState(bundle);
        }
    }

    /**
     * Every branch ends in initFields or a fetch, and initFields itself fetches when there is
     * neither a layout nor a controller. Because started is set only afterwards, initFields skips
     * its action-bar update here, and updateActionBar below covers it.
     */
    @Override
    public final void onStart() {
        super.onStart();
        if (fieldValues != null) {
            initFields();
        } else if (entitlement == null) {
            readExternalEntitlement();
        } else {
            initFields();
        }
        started = true;
        updateActionBar();
    }

    @Override
    public final void onStop() {
        started = false;
        super.onStop();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        requireActivity().addMenuProvider(new LinkEntitlementMenuProvider(), getViewLifecycleOwner(), ComponentLifecycle.State.STARTED);
    }

    /**
     * Send is enabled only once a form controller exists.
     */
    @Override
    public final void setupActionBar() {
        getActionBarController().reset();
        getActionBarController().setTitle(getString(R.string.eos_ms_tickeos_option_group_title_external));
        getActionBarController().setActionButton(getString(R.string.eos_ms_btn_send), this);
        getActionBarController().setActionEnabled(formController != null);
    }

    /**
     * Requests the form layout with authentication and an empty body; fieldsCallback receives the
     * result.
     */
    public final void readExternalEntitlement() {
        BaseHttpRequest request = new ExternalEntitlementFieldsRequest(tickeosContext,
                TickeosConfig.getInstance().getServiceUrl("customer/external_entitlement/fields"));
        request.requiresAuth = true;
        request.setBody("");
        new HttpRequestTask<>(fieldsCallback).start(request, "LinkExternalEntitlementFragment");
    }

    /**
     * Builds the form and reapplies pending state. With a layout, the views are cleared and a new
     * binder and controller replace the old ones. Then it applies, in order, saved values, saved
     * controller state, the action-bar state, a refresh when resumed and pending errors. Send is
     * enabled when a controller exists, and with neither controller nor layout the layout is
     * fetched.
     */
    public final void initFields() {
        if (entitlement != null) {
            fieldArea.removeAllViews();
            (formBuilder = new ClientBlockBinder(this, fieldArea, false)).build(entitlement.getBlocks());
            formController = new ClientListAdapter(tickeosContext, formBuilder.fieldViews, null);
        }
        // Put back values entered before the view was rebuilt
        FormFieldHandler handler = formController;
        if (handler != null) {
            JsonObject values = fieldValues;
            if (values != null) {
                handler.readValues(values);
            }
        }
        // The saved bundle is cleared after use, so later rebuilds do not apply it again.
        FormFieldHandler restoreHandler = formController;
        if (restoreHandler != null) {
            Bundle state = savedState;
            if (state != null) {
                restoreHandler.restoreState(state);
                savedState = null;
            }
        }
        if (started) {
            if (formController != null) {
                updateActionBar();
            } else if (actionBarState != null) {
                // When started without a form, any stored action-bar state is discarded.
                actionBarState = null;
            }
        }
        if (isResumed()) {
            FormFieldHandler resumedHandler = formController;
            if (resumedHandler != null) {
                resumedHandler.refresh();
            }
        }
        ArrayList<FieldError> errors = pendingErrors;
        if (errors != null && formController != null) {
            formController.showErrors(errors);
            pendingErrors = null;
        }
        if (formController != null) {
            getActionBarController().setActionEnabled(true);
            return;
        }
        // Reached only without a controller; if there is no layout either, the fields request is
        // sent.
        if (entitlement == null) {
            readExternalEntitlement();
        }
    }
}
