/*
 * Shows a form for creating or editing one ticket user and saves the result in the background.
 * onCreateView builds the fields from JSON field blocks in a raw resource, then fills them from
 * the ticket user kept in saved state or, failing that, from the one in the arguments, decoding
 * stored image bytes for the profile image field. On apply, the fields are validated, turned back
 * into a TicketUser by buildTicketUser and handed to SaveTicketUserTask. onTicketUserSaved passes
 * the saved user on through deliverResult and leaves the screen. Activity results that arrive
 * while the fragment is not resumed are deferred and replayed in onResume, before the field
 * handler resumes.
 */
package de.rendavia.mticket.fragment.ticketuser;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.rendavia.gson.JsonElement;
import de.rendavia.gson.JsonIOException;
import de.rendavia.gson.JsonObject;
import de.rendavia.gson.JsonSyntaxException;
import de.rendavia.gson.reflect.TypeToken;
import de.rendavia.mticket.BaseTickeosFragment;
import de.rendavia.mticket.ContactFieldFiller;
import de.rendavia.mticket.backend.BackendConfig;
import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.common.PermissionUtils;
import de.rendavia.mticket.utils.ResourceUtils;
import de.rendavia.mticket.model.field.FieldDefinition;
import de.rendavia.mticket.model.block.FieldBlock;
import de.rendavia.mticket.model.ticketuser.TicketUser;
import de.rendavia.mticket.view.DefaultFieldHandler;
import de.rendavia.mticket.view.FieldBuilder;
import de.rendavia.mticket.view.FieldHandler;
import de.rendavia.mticket.view.FieldView;
import de.rendavia.mticket.view.SimpleFieldDefinition;
import de.rendavia.mticket.view.fieldtype.ImageField;
import de.tickeos.mobile.android.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TicketUserEditFragment extends BaseTickeosFragment implements View.OnClickListener, SaveTicketUserTask.Callback {

    private static final String ticketUserKey = v4.ClassKeyBuilder.build(TicketUserEditFragment.class, new StringBuilder(), ".TICKET_USER");
    public static final String ticketUserExtraKey = ticketUserKey;
    private static final String savedTicketUserKey = v4.ClassKeyBuilder.build(TicketUserEditFragment.class, new StringBuilder(), ".SAVED_TICKETUSER");
    private static final String TAG = "TicketUserEditFragment";
    /**
     * Gson target type for the raw field resource, a JSON array of FieldBlock objects.
     */
    private static final Type ticketUserListType = new TypeToken<List<FieldBlock>>() {
    }.getType();

    /**
     * Used to look up the profile image view in the field handler when loading and building a
     * ticket user; the same definition is handed to ContactFieldFiller.
     */
    private static final FieldDefinition profileImageField = new SimpleFieldDefinition(null, "personalization", "_android_profileimage");

    private ViewGroup fieldContainer;
    private FieldHandler fieldHandler;
    private TextView applyButton;
    private TextView deleteButton;

    /**
     * Null when creating a new ticket user: buildTicketUser then uses id -1, and onCreateView
     * hides the delete button.
     */
    private TicketUser ticketUser;
    /**
     * Holds the last started save; a new apply cancels it before starting another, so an earlier
     * save is asked to stop first.
     */
    private AsyncTask<?, ?, ?> applyTask;

    /**
     * Puts the ticket user, null for a new one, into the arguments, where onCreateView reads it
     * when saved state holds none.
     */
    public TicketUserEditFragment(final TicketUser ticketUser) {
        super();
        instantiateArguments();
        getArguments().putParcelable(ticketUserKey, ticketUser);
    }

    public TicketUserEditFragment() {
    }

    @Override
    public boolean isRequiresAuth() {
        return false;
    }

    @Override
    public void notifyFieldPermissionRequired(final String permission) {
        super.notifyFieldPermissionRequired(permission);
        // When not resumed, only the superclass handling runs.
        if (isResumed()) {
            requestRequiredPermissionsNow();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Results that arrive before resume are deferred; onResume replays them before the field
        // handler resumes.
        if (!isResumed()) {
            deferActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(final View view) {
        // Clears focus so the field being edited loses it before values are validated or
        // collected.
        final View focusedChild = getActivity().getCurrentFocus();
        if (focusedChild != null) {
            focusedChild.clearFocus();
        }
        final int id = view.getId();
        if (id == R.id.btn_apply) {
            final boolean hasErrors = fieldHandler.validate(true);
            // A save starts only when validate reports no errors.
            if (!hasErrors) {
                final TicketUser ticketUser = buildTicketUser();
                if (applyTask != null) {
                    applyTask.cancel(true);
                }
                // No save starts while the fragment has no context; the task gets the application
                // context and this fragment as its callback.
                if (getContext() != null) {
                    applyTask = new SaveTicketUserTask(getContext().getApplicationContext(),ticketUser, this).execute();
                }
            }
        } else if (id == R.id.tickeos_fillwithcontact) {
            showContactPicker();
        } else if (id == R.id.btn_delete) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
            dialogBuilder.setMessage(R.string.tickeos_msg_delete_ticketuser);
            dialogBuilder.setTitle(R.string.tickeos_title_delete_ticketuser);
            dialogBuilder.setPositiveButton(getActivity().getString(R.string.dialog_set), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Deletes and leaves the screen at once, without delivering a result to the
                    // target fragment.
                    deleteTicketUser(TicketUserEditFragment.this, ticketUser);
                    getFragmentManager().popBackStack();
                }
            });
            dialogBuilder.setNegativeButton(getActivity().getString(R.string.dialog_cancel), null);
            dialogBuilder.create().show();
        }
    }

    @Override
    public void onContactDataReceived(final HashMap<String, String> contactData) {
        // Contact data that arrives before the view and field handler exist is ignored.
        if (fieldHandler != null) {
            ContactFieldFiller.fill(contactData, fieldHandler, profileImageField);
            // The cast relies on Gson turning a string map into a JSON object.
            JsonObject jsonObject = (JsonObject) GsonProvider.get().toJsonTree(contactData);
            fieldHandler.setJson(jsonObject);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        getNavigationController().reset();
        getNavigationController().setTitle(R.string.tickeos_headline_ticketuser_edit);

        final View view = inflater.inflate(R.layout.tickeos_fragment_ticketuser_edit, container, false);

        fieldContainer = view.findViewById(R.id.grp_fields);

        // The fill-from-contact row is added first, above the built fields, and only when the
        // backend enables it and contact permission is already granted; clicks on the whole row
        // reach onClick.
        if (BackendConfig.getInstance().isContactPickerEnabled() && PermissionUtils.hasContactPermission(getActivity())) {
            final View pickerView = LayoutInflater.from(getActivity()).inflate(R.layout.tickeos_block_fillwithcontact, fieldContainer, false);
            final TextView fillButton = pickerView.findViewById(R.id.tickeos_fillwithcontact);
            fillButton.setText(R.string.tickeos_fillwithcontact_ticketuser);
            pickerView.setOnClickListener(this);
            fieldContainer.addView(pickerView);
        }

        final FieldBuilder fieldBuilder = new FieldBuilder(this, fieldContainer, false);

        fieldBuilder.setBlocks(createBlocks());
        fieldHandler = new DefaultFieldHandler(getActivity(), fieldBuilder.build(), null);
        applyButton = view.findViewById(R.id.btn_apply);
        applyButton.setOnClickListener(this);

        deleteButton = view.findViewById(R.id.btn_delete);
        deleteButton.setOnClickListener(this);

        final TicketUser savedTicketUser;
        if (savedInstanceState != null) {
            savedTicketUser = savedInstanceState.getParcelable(savedTicketUserKey);
        } else {
            savedTicketUser = null;
        }
        // Saved state wins over the arguments, so edits captured by onSaveInstanceState survive
        // recreation.
        this.ticketUser = savedTicketUser != null ? savedTicketUser : (TicketUser) getArguments().getParcelable(ticketUserKey);

        if (this.ticketUser != null) {
            final FieldView profileImageView = fieldHandler.getView(profileImageField);
            if (profileImageView != null) {
                // Uses the cached bitmap if there is one; otherwise decodes the stored image bytes
                // and caches the result on the ticket user.
                Bitmap reconstructedBitmap = ticketUser.getBitmap();

                if (reconstructedBitmap == null) {
                    byte[] imageBytes = ticketUser.getImageBytes();
                    if (imageBytes != null) {
                        reconstructedBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                        ticketUser.setBitmap(reconstructedBitmap);
                    }
                }
                final ImageField imageField = (ImageField) profileImageView.getContent();
                // The image field is cleared before the image is set.
                imageField.clearImage();
                imageField.setImage(reconstructedBitmap);
            }
            JsonElement json = GsonProvider.get().toJsonTree(this.ticketUser.getPersonalization());

            if (json != null) {
                // The personalization map is applied under the "personalization" key, the same key
                // collectPersonalization reads back.
                fieldHandler.setValues(json.getAsJsonObject(), "personalization");
            }

            byte[] imageBytes = ticketUser.getImageBytes();
            if (imageBytes != null && ticketUser.getBitmap() == null) {
                ticketUser.setBitmap(BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length));
            }
        } else {
            deleteButton.setVisibility(View.GONE);
        }
        // restoreState runs after the ticket user's values are set, so restored field state is
        // applied on top of them.
        if (savedInstanceState != null) {
            fieldHandler.restoreState(savedInstanceState);
        }
        return view;
    }

    @Override
    public void onFieldActivityResult(final SimpleFieldDefinition aField, final int requestCode, final int aResult, final Intent aData) {
        if (fieldHandler != null) {
            fieldHandler.onActivityResult(aField, requestCode, aResult, aData);
        } else {
            LogCat.e(TAG, "onFieldActivityResult: field handler not initializied");
        }
    }

    @Override
    public void onPause() {
        // The field handler pauses before the superclass does.
        fieldHandler.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Deferred results are replayed before the field handler resumes.
        replayDeferredActivityResults();
        fieldHandler.onResume();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        if (fieldHandler != null) {
            // Snapshots the current form, keeping the loaded user's id, so recreation reopens the
            // form with unsaved edits.
            ticketUser = buildTicketUser();
            outState.putParcelable(savedTicketUserKey, this.ticketUser);
            fieldHandler.saveState(outState);
        }
    }

    /**
     * Builds a TicketUser from the current form: image bytes from the profile image field when
     * that view exists (else null), personalization from the fields, and the loaded user's id, or
     * -1 for a new one.
     */
    private TicketUser buildTicketUser() {
        byte[] image = null;
        final FieldView profileImageField = fieldHandler.getView(TicketUserEditFragment.profileImageField);
        if (profileImageField != null) {
            image = ((ImageField) profileImageField.getContent()).getImageBytes();
        }

        long id = ticketUser == null ? -1 : ticketUser.getId();

        return new TicketUser(id, collectPersonalization(), image);
    }

    /**
     * Reads the field layout from the raw resource named by the backend config, falling back to
     * tickeos_ticketuser_fields when that name resolves to id 0. If the resource is not found or
     * its JSON cannot be read or parsed, a warning is logged and an empty list is returned.
     */
    private List<FieldBlock> createBlocks() {
        final BackendConfig backendConfig = BackendConfig.getInstance();
        final String ticketUserFieldsFile = backendConfig.getTicketUserFieldsFile();

        int jsonResource = ResourceUtils.getResourceId(getResources(), ticketUserFieldsFile, "raw");
        if (jsonResource == 0) {
            jsonResource = ResourceUtils.getResourceId(getResources(), "tickeos_ticketuser_fields", "raw");
        }

        InputStream inputStream = null;
        InputStreamReader reader = null;
        try {
            inputStream = getResources().openRawResource(jsonResource);
            reader = new InputStreamReader(inputStream);
            return GsonProvider.get().fromJson(reader, ticketUserListType);
        } catch (final Resources.NotFoundException nfe) {
            LogCat.w(TAG, "createBlocks() file \"" + ticketUserFieldsFile + "\" not found");
        } catch (final JsonIOException | JsonSyntaxException je) {
            LogCat.w(TAG, "createBlocks() " + je.getMessage());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    LogCat.e(TAG, e.getMessage());
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    LogCat.e(TAG, e.getMessage());
                }
            }
        }
        return new ArrayList<>();
    }

    /**
     * collectJson fills a fresh object, and only its "personalization" member is converted back
     * into a string map.
     */
    private HashMap<String, String> collectPersonalization() {
        JsonObject jsonObject = new JsonObject();

        fieldHandler.collectJson(jsonObject, true, false);
        return GsonProvider.get().fromJson(jsonObject.get("personalization"), TicketUser.PERSONALIZATION_TYPE);
    }

    @Override
    public final void onTicketUserSaved(final TicketUser ticketUser) {
        this.ticketUser = ticketUser;
        final Intent resultIntent = new Intent();
        resultIntent.putExtra(ticketUserKey, ticketUser);
        deliverResult(Activity.RESULT_OK, resultIntent);
        getFragmentManager().popBackStack();
    }

    /**
     * Builds a new adapter over an empty list only to reach its delete method, using the
     * fragment's activity as context.
     */
    public static void deleteTicketUser(TicketUserEditFragment fragment, TicketUser ticketUser) {
        TicketUserAdapter adapter = new TicketUserAdapter(fragment.getActivity(), new ArrayList<TicketUser>());
        adapter.delete(ticketUser);
    }
}
