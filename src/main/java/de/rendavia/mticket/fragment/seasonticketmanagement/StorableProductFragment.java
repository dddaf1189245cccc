/*
 * Shows an editable form for one season-ticket entry and saves it to, or deletes it from, customer
 * storage under the kind "season_ticket" and a guid. onCreate reads the product, an optional
 * existing config and the guid from the arguments. onCreateView builds the form from the product's
 * blocks, and onStart fills it once from the config. The navigation save button validates and
 * stores the form's JSON. The delete menu item appears only for an existing config. A successful
 * save or delete pops back to SeasonTicketManagementFragment.
 */
package de.rendavia.mticket.fragment.seasonticketmanagement;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.rendavia.gson.Gson;
import de.rendavia.gson.JsonObject;
import de.rendavia.mticket.BaseTickeosFragment;
import de.rendavia.mticket.ErrorDialogs;
import de.rendavia.mticket.TickeosLibrary;
import de.rendavia.mticket.common.GsonHolder;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.model.product.ProductDetails;
import de.rendavia.mticket.model.seasonticket.SeasonTicketEntryMapper;
import de.rendavia.mticket.model.storage.StorageItem;
import de.rendavia.mticket.model.storage.StorageValidatorException;
import de.rendavia.mticket.peer.storage.DeleteStorageCallback;
import de.rendavia.mticket.peer.storage.SaveStorageCallback;
import de.rendavia.mticket.request.HttpResponseStatus;
import de.rendavia.mticket.view.BlockInflater;
import de.rendavia.mticket.view.ProductFormView;
import de.tickeos.mobile.android.R;

import java.util.UUID;

public class StorableProductFragment extends BaseTickeosFragment implements View.OnClickListener
{
    /**
     * Keys of the arguments bundle read in onCreate: ARG_PRODUCT and ARG_SEASON_TICKET_CONFIG hold
     * parcelables, ARG_GUID a string.
     */
    public static final String ARG_PRODUCT = StorableProductFragment.class.getName() + ".ARG_PRODUCT";
    public static final String ARG_GUID = StorableProductFragment.class.getName() + ".ARG_GUID";
    public static final String ARG_SEASON_TICKET_CONFIG = StorableProductFragment.class.getName() + ".ARG_SEASON_TICKET_CONFIG";

    /**
     * Inflated once per fragment instance and returned again on later onCreateView calls, so the
     * form and its fields are not rebuilt.
     */
    private View contentView;

    private ProductDetails product;
    private String guid;
    private SeasonTicketEntryMapper seasonTicketConfig;
    /**
     * Built in onCreateView only when a product was passed; stays null otherwise.
     */
    private ProductFormView productFormView;
    /**
     * Keeps onStart from reading the config into the form more than once.
     */
    private boolean configRead;

    public StorableProductFragment() {}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Forwards results to the form first; the form exists only if onCreateView ran with a
        // product.
        if(productFormView != null) {
            productFormView.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean isRequiresAuth()
    {
        return false;
    }

    @Override
    public void onClick(View view)
    {
        if(getActivity() != null) {
            View focusedChild = getActivity().getCurrentFocus();
            if (focusedChild != null) {
                focusedChild.clearFocus();
            }
        }

        switch(view.getId()) {
            // The action button registered in setupNavigation lands here; hasErrors(true)
            // validates the form, and the save runs only when it reports no errors.
            case R.id.tickeos_navigation_button:
                if(getContext() != null && !productFormView.hasErrors(true))
                {
                    final Context ctx = getContext();

                    if (!productFormView.hasErrors(true)) {
                        final JsonObject rootObject = new JsonObject();
                        // The form's values become the stored JSON body, serialized with the
                        // shared Gson; the same guid keys both this save and deleteSeasonTicket.
                        productFormView.writeTo(rootObject, false, false);

                        try {
                            TickeosLibrary.saveIntoCustomerStorage(ctx, "season_ticket", guid, GsonHolder.getGson().toJson(rootObject), new SaveStorageCallback<StorageItem>() {
                                @Override
                                public void onSaved() {
                                    // On success the user is told and returned to the management
                                    // list, removing this form from the back stack.
                                    Toast.makeText(getContext(), getString(R.string.tickeos_successfully_saved), Toast.LENGTH_LONG).show();
                                    getEosFragmentManager().popBackStackTo(SeasonTicketManagementFragment.class.getSimpleName());
                                }

                                @Override
                                public void onRejected(StorageItem response, HttpResponseStatus status, String message) {
                                    // A status gets the standard error dialog, otherwise a
                                    // non-empty message is shown as text; with neither, only a log
                                    // line is written and the user sees nothing.
                                    if (status != null) {
                                        ErrorDialogs.createDialog(getContext(), status).create().show();
                                    } else if (message != null && !message.isEmpty()) {
                                        ErrorDialogs.showMessage(getContext(), message);
                                    } else {
                                        LogCat.e("StorableProductFragment", "onRejected response=" + response + " status=" + status + " message=" + message);
                                    }
                                }
                            });
                        } catch (StorageValidatorException e) {
                            // Thrown by saveIntoCustomerStorage; the exception's message is shown,
                            // or its toString when the message is null.
                            LogCat.stackTrace("StorableProductFragment", e);
                            ErrorDialogs.showMessage(ctx, e.getMessage() != null ? e.getMessage() : e.toString());
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Needed for onCreateOptionsMenu to add the menu holding the delete item.
        setHasOptionsMenu(true);

        // Without an arguments bundle, product, config and guid all stay null.
        if(getArguments() != null) {
            if (getArguments().containsKey(ARG_PRODUCT)) {
                product = getArguments().getParcelable(ARG_PRODUCT);
            }
            if (getArguments().containsKey(ARG_SEASON_TICKET_CONFIG)) {
                seasonTicketConfig = getArguments().getParcelable(ARG_SEASON_TICKET_CONFIG);
            }
            if (getArguments().containsKey(ARG_GUID)) {
                guid = getArguments().getString(ARG_GUID);
            } else {
                // A new entry gets a fresh random UUID string as its storage key.
                guid = UUID.randomUUID().toString();
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull final Menu menu, final MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.storableproduct, menu);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        if (contentView == null) {

            contentView = inflater.inflate(R.layout.fragment_storableproduct, container, false);
            ViewGroup area = contentView.findViewById(R.id.tickeos_product_inflation_area);

            if(product != null)
            {
                // BlockInflater adds the product's blocks as field views to the inflation area,
                // and ProductFormView wraps those fields for validation, writeTo and readFrom.
                BlockInflater blocks = new BlockInflater(this, area, false);
                blocks.inflate(product.getBlocks());
                productFormView = new ProductFormView(getContext(), blocks.getFields(), product, null);
            }
        }
        return contentView;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item)
    {
        if(item.getItemId() == R.id.action_delete) {
            if (getContext() != null) {
                final Context ctx = getContext();
                // The message names the entry through seasonTicketConfig.getName(); the item is
                // visible only when a config exists (see onPrepareOptionsMenu).
                new AlertDialog.Builder(getContext())
                        .setMessage(String.format(getString(R.string.tickeos_seasonticket_confirm_delete_message), seasonTicketConfig.getName()))
                        .setPositiveButton(getString(R.string.dialog_delete), (dialog, which) -> deleteSeasonTicket(ctx, dialog, which))
                        .setNegativeButton(getString(R.string.dialog_cancel), null)
                        .create().show();
                return true;
            }
            // With no context the selection is reported as not handled.
            return false;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPrepareOptionsMenu(final Menu menu)
    {
        MenuItem delete = menu.findItem(R.id.action_delete);
        if(delete != null) {
            // Delete is offered only when an existing config was passed in, not for a new entry.
            delete.setVisible(seasonTicketConfig != null);
        }

        super.onPrepareOptionsMenu(menu);
    }

    /**
     * Runs on every start, but the stored config is read into the form only on the first start,
     * so later starts keep unsaved edits.
     */
    @Override
    public void onStart()
    {
        super.onStart();
        if(seasonTicketConfig != null && !configRead) {
            configRead = true;
            Gson gson = GsonHolder.getGson();
            // Converts the config to a JSON tree so readFrom can take it; the cast requires the
            // config to serialize as a JSON object.
            JsonObject configJson = (JsonObject) gson.toJsonTree(seasonTicketConfig);
            productFormView.readFrom(configJson);
        }
    }

    @Override
    public void setupNavigation()
    {
        getNavigationController().setTitle(R.string.headline_season_ticket_management);
        // Clicks on this button reach onClick with the navigation button id.
        getNavigationController().setActionButton(getString(R.string.button_save), this);
        getNavigationController().update();
    }

    private void deleteSeasonTicket(Context context, final DialogInterface dialog, final int which) {
        // Deletes the entry stored under this fragment's guid. Only a response of 1 counts as
        // success, with a toast and a return to the list; any other value leaves the screen as it
        // is.
        TickeosLibrary.deleteFromCustomerStorage(context, "season_ticket", guid, new DeleteStorageCallback() {
            @Override
            public void onDeleted(int response) {
                if(response == 1) {
                    Toast.makeText(getContext(), getString(R.string.tickeos_successfully_deleted), Toast.LENGTH_LONG).show();
                    getEosFragmentManager().popBackStackTo(SeasonTicketManagementFragment.class.getSimpleName());
                }
            }

            @Override
            public void onError(HttpResponseStatus status) {
                ErrorDialogs.createDialog(getContext(), status).create().show();
            }
        });
    }
}
