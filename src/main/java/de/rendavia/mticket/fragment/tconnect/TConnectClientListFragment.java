/*
 * Loads a list of tconnect clients from the server and shows them as form blocks, with an empty
 * view when there are none. The "tconnect_revoke" field action sends the whole form's values in a
 * revoke request and redraws the list returned with the response. A null clientListAdapter marks
 * that no list is shown, and onResume then starts a load. Both requests are cancelled on pause,
 * and each clears its own field when it finishes.
 */
package de.rendavia.mticket.fragment.tconnect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.rendavia.gson.JsonObject;
import de.rendavia.mticket.BaseTickeosFragment;
import de.rendavia.mticket.model.tconnect.TConnectClientList;
import de.rendavia.mticket.model.tconnect.TConnectRevokeResponse;
import de.rendavia.mticket.request.CallbackRequest;
import de.rendavia.mticket.request.tconnect.TConnectClientListCall;
import de.rendavia.mticket.request.tconnect.TConnectRevokeCall;
import de.rendavia.mticket.view.BlockInflater;
import de.rendavia.mticket.view.FormView;
import de.rendavia.mticket.view.SimpleFormView;
import de.rendavia.mticket.view.field.FieldView;
import de.tickeos.mobile.android.R;

import java.util.List;

public class TConnectClientListFragment extends BaseTickeosFragment
{
    /**
     * Each field holds the one request of its kind in flight; a new request cancels the previous
     * one first.
     */
    private CallbackRequest<TConnectClientList> clientListRequest;
    private CallbackRequest<TConnectRevokeResponse> revokeRequest;
    /**
     * Null means no client list is shown yet; onResume loads one only then.
     */
    private FormView clientListAdapter;

    private ViewGroup blocksContainer;
    private View loadingSpinner;
    private View emptyView;

    public TConnectClientListFragment()
    {
    }

    @Override
    public boolean isRequiresAuth()
    {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final View contentView = inflater.inflate(R.layout.tickeos_fragment_tconnectlist, container, false);
        blocksContainer = contentView.findViewById(R.id.blocks);
        emptyView = contentView.findViewById(R.id.empty);
        loadingSpinner = contentView.findViewById(R.id.spinner_loading);
        // A new view has no clients shown yet, so the next resume loads them again.
        clientListAdapter = null;

        // These progress fields are not declared in this class; they are pointed at this layout's
        // progress views.
        mProgressbarHorizontal = contentView.findViewById(R.id.progressbar_horizontal);
        mProgressbarText = contentView.findViewById(R.id.progressbar_text);

        return contentView;
    }

    @Override
    public void onPause()
    {
        // A list load cut off here leaves clientListAdapter null, so the next onResume starts it
        // again.
        if(clientListRequest != null) clientListRequest.cancel();
        if(revokeRequest != null) revokeRequest.cancel();

        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Once a list is shown, resuming does not reload it.
        if (clientListAdapter == null) {
            TConnectClientListCall call = new TConnectClientListCall(getContext());

            // make sure any previous request is cancelled
            if (clientListRequest != null) {
                clientListRequest.cancel();
            }

            // The progress bar and spinner stay visible until onFinished hides them and clears the
            // request reference.
            updateProgressBar(true, "");
            loadingSpinner.setVisibility(View.VISIBLE);

            clientListRequest = new CallbackRequest<TConnectClientList>(this)
            {
                @Override
                public void onSuccess(final TConnectClientList response)
                {
                    showClients(response.getClients());
                }

                @Override
                public void onFinished()
                {
                    updateProgressBar(false, "");
                    loadingSpinner.setVisibility(View.GONE);
                    clientListRequest = null;
                }
            }.execute(call);
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        getNavigationController().reset();
        getNavigationController().setTitle(R.string.tickeos_headline_tconnect_permissions);
    }

    @Override
    public void performFieldAction(final String actionId, final FieldView view)
    {
        // The whole form is written to JSON and sent as the revoke call's body.
        if ("tconnect_revoke".equals(actionId)) {
            // With no list shown there is nothing to send, and the action is ignored.
            if (clientListAdapter != null) {
                final JsonObject rootObject = new JsonObject();
                clientListAdapter.writeTo(rootObject, false, false);

                // make sure any previous request is cancelled
                if (revokeRequest != null) {
                    revokeRequest.cancel();
                }

                TConnectRevokeCall call = new TConnectRevokeCall(getContext(), rootObject);
                revokeRequest = new CallbackRequest<TConnectRevokeResponse>(this)
                {
                    @Override
                    public void onSuccess(final TConnectRevokeResponse response)
                    {
                        // The response carries both a message for the toast and the updated client
                        // list, which replaces the shown blocks.
                        Toast.makeText(getContext(), response.getMessage(), Toast.LENGTH_LONG).show();
                        showClients(response.getClients());
                    }

                    @Override
                    public void onFinished()
                    {
                        revokeRequest = null;
                    }
                }.execute(call);
            }
        } else {
            super.performFieldAction(actionId, view);
        }
    }

    private void showClients(final List clients)
    {
        // For an empty list the empty view replaces the container. The container is still cleared
        // and a form is built, so clientListAdapter becomes non-null and onResume will not reload.
        if (clients.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            blocksContainer.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            blocksContainer.setVisibility(View.VISIBLE);
        }

        blocksContainer.removeAllViews();
        BlockInflater clientListHelper = new BlockInflater(this, blocksContainer, false);
        clientListHelper.inflate(clients);
        // The new form replaces the previous one, so a later revoke writes only the fields now
        // shown.
        clientListAdapter = new SimpleFormView(getContext(), clientListHelper.getFields());
    }
}
