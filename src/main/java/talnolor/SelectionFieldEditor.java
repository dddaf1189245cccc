/*
 * Edits a single-choice form field through an alert dialog whose entries are the choices
 * configured in the presenter's session. Values are strings of the form key or key|text, where
 * text is free input attached to a choice. parseItem splits them, findItemByKey resolves the key
 * against the cached items, and setValue and setSelectedItem keep selectedItem in step with the
 * stored value. Tapping a choice either selects it at once or, if the choice has its own field,
 * first opens a second dialog to enter that text. Only the plain key survives saveState and
 * restoreState.
 */
package talnolor;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import de.tickeos.mobile.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public class SelectionFieldEditor
        extends AlertDialogFragment {

    /**
     * Bundle key, passed through stateKey, under which saveState writes the selected choice's
     * plain key and restoreState reads it back.
     */
    public static final String CHOICE_KEY_TAG =
            SelectionFieldEditor.class.getName() + ".TAG_CHOCIE_KEY";

    /**
     * The current choice, or null; while it is null, fillJson, collectValues, getDisplayValue and
     * getKey contribute nothing or return null.
     */
    public Choice selectedItem;
    /**
     * Null until getItems first calls loadItems; after that the same list is reused for the life
     * of the field.
     */
    public List<Choice> items;
    /**
     * Set only while onClick builds the extra-text dialog, so it is null until the first such
     * dialog.
     */
    public EditText inputEditText;
    public TextView errorView;

    public SelectionFieldEditor(LayoutFieldPresenter presenter, String str) {
        super(presenter, str);
        ValidatorList required = this.validators;
        // A negative index means the field has no required validator, and nothing is changed.
        int indexOf = required.indexOfRequired();
        if (indexOf >= 0) {
            RequiredValidator requiredValidator = (RequiredValidator) required.get(indexOf);
            // Only an empty validator name is replaced with the eos_ms_field_required string, so a
            // name that is already set is kept.
            if (!TextHelper.isNotEmpty(requiredValidator.name)) {
                requiredValidator.name = context().getString(R.string.eos_ms_field_required);
            }
        }
    }

    public static Choice parseItem(String str) {
        String value = null;
        String key;
        // Splits at the first pipe only. "DE|Berlin" gives key "DE" and value "Berlin"; "a|b|c"
        // gives key "a" and value "b|c"; "DE" with no pipe gives key "DE" and a null value.
        int index = str.indexOf("|");
        if (index >= 0) {
            key = str.substring(0, index);
            value = str.substring(index + 1);
        } else {
            key = str;
        }
        Choice choice = new Choice(key, null);
        choice.setSelectedFieldValue(value);
        return choice;
    }

    public void setSelectedItem(Choice selectedItem) {
        if (selectedItem == null) {
            // Clearing stores a null value; otherwise the composite key, including any text after
            // a pipe, is stored before the field is updated.
            setStoredValue(null, true);
        } else {
            applyStoredValue(selectedItem.getCompositeKey(), true);
        }
        this.selectedItem = selectedItem;
    }

    @Override
    public final void fillJson(JsonObject jsonObject, boolean ignored1, boolean ignored2) {
        Choice item = this.selectedItem;
        // When no choice is selected nothing is written to the JSON, and both boolean flags are
        // ignored either way.
        if (item != null) {
            putValue(jsonObject, item.getCompositeKey());
        }
    }

    @Override
    public final void restoreState(Bundle bundle) {
        String str = bundle.getString(stateKey(SelectionFieldEditor.class, CHOICE_KEY_TAG));
        if (str != null) {
            // A saved key that no longer matches any loaded choice leaves the selection as it was.
            Choice choice = findItemByKey(str);
            if (choice != null) {
                this.selectedItem = choice;
                applyValue(isoParser, choice.getValue(), 1);
            }
        }
    }

    @Override
    public final void saveState(Bundle bundle) {
        Choice choice = this.selectedItem;
        if (choice != null) {
            // Stores getKey rather than getCompositeKey, so any text after the pipe is not put in
            // the bundle.
            String key = choice.getKey();
            bundle.putString(stateKey(SelectionFieldEditor.class, CHOICE_KEY_TAG), key);
        }
    }

    @Override
    public void onValueSet(String str) {
        // Only the key part is checked: "XX|foo" is ignored when no choice has key "XX", and a
        // string with a known key is passed to setValue unchanged.
        Choice result = findItemByKey(parseItem(str).getKey());
        if (result != null) {
            setValue(str);
        }
    }

    @Override
    public final void collectValues(LinkedHashMap linkedHashMap) {
        // Maps the field key to the display text, but only while a choice is selected and
        // isIncluded() holds.
        if (this.selectedItem != null && isIncluded()) {
            linkedHashMap.put(getFieldKey(), getDisplayValue());
        }
    }

    @Override
    public final void setValue(String str) {
        // The raw string is stored first, even if it later matches no choice.
        setStoredValue(str, true);
        if (str == null) {
            this.selectedItem = null;
            return;
        }
        Choice choice = parseItem(str);
        // A key match copies the text after the pipe onto the matched Choice object, so a bare key
        // with no pipe resets that text to null.
        Choice match = findItemByKey(choice.getKey());
        if (match != null) {
            match.setSelectedFieldValue(choice.getSelectedFieldValue());
        } else if (!str.contains("|")) {
            Choice selectedItem = this.selectedItem;
            if (selectedItem != null && selectedItem.getValue().equals(str)) {
                match = selectedItem;
            } else {
                Iterator it = getItems().iterator();
                while (it.hasNext()) {
                    Choice next = (Choice) it.next();
                    if (next.getValue().equals(str)) {
                        match = next;
                        break;
                    }
                }
            }
        }
        if (match == null) {
            int logLevel = ChunkedLogger.logLevel;
        }
        // selectedItem ends up null when neither the key nor the display text matched.
        this.selectedItem = match;
    }

    @Override
    public final void applyValue(InputView view, String str, int mode) {
        // Any other mode, or a string that matches no key, is passed through unchanged. For
        // example, with choice m/Mr, mode 1 turns "m" into "Mr".
        Choice choice = findItemByKey(str);
        // mode 1 shows the display text of a known choice instead of its key
        super.applyValue(view, choice != null && mode == 1 ? choice.getValue() : str, mode);
    }

    /**
     * Returns the list of available choices to display, loading them on first access.
     */
    public List<Choice> getItems() {
        // The first load is cached, and loadItems also assigns items itself, so later calls return
        // the same list and the same Choice objects.
        if (this.items == null) {
            this.items = loadItems();
        }
        return this.items;
    }

    /**
     * Loads the choices from the configuration and caches them.
     *
     * @return the items to display in the input field
     */
    public ArrayList loadItems() {
        List<ChoiceDto> rawItems = presenter.session.getConfig().getChoices();
        // A null choice list from the configuration gives an empty item list rather than an
        // exception.
        List source = rawItems == null ? Collections.EMPTY_LIST : rawItems;
        ArrayList<Choice> list = new ArrayList<>();
        // Each configured entry becomes one Choice, in configuration order, so list indices match
        // the dialog entries built in configureBuilder.
        for (Object valueDto : source) {
            Gson gson = JsonUtils.gson;
            list.add((Choice) gson.f(Choice.class, gson.m((ChoiceDto) valueDto)));
        }

        items = list;
        return list;
    }

    /**
     * Returns the item matching the key.
     *
     * @param str the key to find
     * @return the matching item or null
     */
    public final Choice findItemByKey(String str) {
        // A null key returns null without loading the items.
        if (str == null) {
            return null;
        }
        // The current selection is checked first, so its own instance is returned on a key match.
        // Otherwise the first item whose key is exactly equal wins.
        Choice choice = this.selectedItem;
        if (choice != null && choice.getKey().equals(str)) {
            return this.selectedItem;
        }
        for (Choice item : getItems()) {
            if (item.getKey().equals(str)) {
                return item;
            }
        }
        return null;
    }

    @Override
    public final String getDisplayValue() {
        Choice choice = this.selectedItem;
        if (choice != null) {
            return choice.getDisplayText();
        }
        return null;
    }

    @Override
    public final String getKey() {
        Choice choice = this.selectedItem;
        if (choice != null) {
            // Returns the composite key, so any text after a pipe is included, unlike the plain
            // key that saveState stores.
            return choice.getCompositeKey();
        }
        return null;
    }

    @Override
    public ListItemViewWrapper createView(LayoutInflater layoutInflater, FieldModel c2) {
        ListItemViewWrapper listItemViewWrapper =
                super.createView(layoutInflater, c2);
        String str = this.fieldName;
        // fieldName must not be null, because a switch on a String throws NullPointerException on
        // null. Any name not listed gets the eos_ui_ic_more icon.
        switch (str) {
            case "salutation":
                listItemViewWrapper.setLeftIconRes(R.drawable.eos_ui_ic_person);
                break;
            case "city":
                listItemViewWrapper.setLeftIconRes(R.drawable.eos_ui_ic_city);
                break;
            case "country":
                listItemViewWrapper.setLeftIconRes(R.drawable.eos_ui_ic_special_earth);
                break;
            default:
                listItemViewWrapper.setLeftIconRes(R.drawable.eos_ui_ic_more);
                break;
        }
        return listItemViewWrapper;
    }

    @Override
    public final AlertDialog.Builder configureBuilder(MaterialAlertDialogBuilder builder) {
        // Only non-mandatory fields get the delete and cancel labels, and both are routed to this
        // object's onClick.
        if (!this.presenter.mandatory) {
            builder.e(this.resources().getString(R.string.eos_ms_dialog_delete), this);
            builder.g(this.resources().getString(R.string.eos_ms_dialog_cancel), this);
        }
        // Labels are taken from getItems in order, so the index onClick receives for an entry is
        // that choice's index in getItems.
        Object[] array = getItems().toArray();
        String[] strArr = new String[array.length];
        for (int i = 0; i < array.length; i++) {
            strArr[i] = ((Choice) array[i]).getValue();
        }
        builder.b(strArr, this);

        return builder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The neutral button does nothing, the negative button clears the selection and dismisses
        // the dialog, and any other index selects a choice.
        if (i != DialogInterface.BUTTON_NEUTRAL) {
            if (i != DialogInterface.BUTTON_NEGATIVE) {
                // Indices outside the list return early, which covers BUTTON_POSITIVE (-1) as well
                // as indices from an outdated list.
                if (i < 0 || i >= getItems().size()) {
                    return;
                }
                dismissDialog();
                Choice choice = getItems().get(i);
                // A choice with its own field needs extra text, so instead of being selected here
                // it opens a second dialog that collects the text, and ChoiceFieldAcceptListener
                // handles acceptance.
                if (choice != null && choice.hasField()) {
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context());
                    builder.a.e = choice.getField().getTitle();

                    // attachToRoot is false, so the container only supplies layout parameters and
                    // the view itself goes into the new dialog.
                    View view = (LinearLayout) LayoutInflater.from(context()).inflate(R.layout.eos_ms_field2_dialog, presenter.container, false);
                    String hint = choice.getField().getHint();
                    // The hint view stays hidden unless the field's hint is non-empty.
                    if (hint != null && hint.length() > 0) {
                        TextView hintView = view.findViewById(R.id.field2_hint);
                        hintView.setText(choice.getField().getHint());
                        hintView.setVisibility(View.VISIBLE);
                    }
                    inputEditText = view.findViewById(R.id.field2_input);
                    // Prefills the input with the text stored earlier on this choice; a null value
                    // shows an empty field.
                    inputEditText.setText(choice.getSelectedFieldValue());
                    errorView = view.findViewById(R.id.field2_error);
                    builder.l(view);
                    ChoiceFieldAcceptListener acceptListener = new ChoiceFieldAcceptListener(this, choice);
                    builder.h(R.string.eos_ms_dialog_set, acceptListener);
                    builder.d(R.string.eos_ms_dialog_cancel, new DismissDialogClickListener2());

                    AlertDialog dialog = builder.a();
                    dialog.show();

                    EosViewUtils.postDelayedFocus(inputEditText);

                    dialog.e(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new DialogHelper.ButtonClickListener(dialog, acceptListener, -1));
                } else {
                    // Tapping the choice that is already selected changes nothing, so the stored
                    // value is not rewritten.
                    if (choice != selectedItem) {
                        setSelectedItem(choice);
                    }
                }
            } else {
                // setSelectedItem(null) also clears the stored value, and only then is the dialog
                // dismissed.
                setSelectedItem(null);

                dialogInterface.dismiss();
            }
        }
    }
}
