/*
 * Binds a yes/no form field to a list item drawn as a checkmark or a toggle, and keeps its value
 * as the text "true" or "false". createListItemView builds the item, picks an icon by key and
 * loads the definition's default. Clicks copy the checked state back into the value, and
 * saveState/restoreState carry it across a Bundle. The key
 * UNREGISTERED_CUSTOMER_CHECKBOX_PREFILL_PERSONALDATA also writes a stored preference, and its
 * check mark is read from that preference. Most methods use checkBoxItem without a null check, so
 * createListItemView must run first.
 */
package talnolor;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import de.tickeos.mobile.android.R;

import eos.uptrade.ui_components.EosUiListItem;

public class CheckboxInputField extends BaseFragment {
    /**
     * Bundle key suffix: the class name of CheckedStateKeyOwner plus ".IS_CHECKED". saveState and
     * restoreState wrap it further through stateKey.
     */
    public static final String checkedStateKey = CheckedStateKeyOwner.class.getName().concat(".IS_CHECKED");
    public SwitchListItemViewHolder checkBoxItem;

    public CheckboxInputField(LayoutFieldPresenter layoutFieldPresenter, String str) {
        super(layoutFieldPresenter, str);
        if (isMandatory()) {
            ValidatorList validators = this.validators;
            // The checkbox-specific required rule is added only when the list reports no required
            // entry (a negative index), so a mandatory field never gets two.
            if (validators.indexOfRequired() < 0) {
                validators.add(new RequiredValidator(this, context().getString(R.string.eos_ms_validator_checkbox)));
            }
        }
    }

    @Override
    public final ListItemView getListItemView() {
        return this.checkBoxItem;
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final boolean isValueMissing(boolean flag) {
        // With the flag set the field never counts as missing. Otherwise any value that is not
        // "true" in some letter case counts as missing, null included: "TRUE" passes and "yes"
        // fails.
        if (flag) {
            return false;
        }
        return Boolean.parseBoolean(this.value) ^ true;
    }

    @Override
    public final boolean isTextField() {
        return false;
    }

    @Override
    public final ListItemView createListItemView(LayoutInflater layoutInflater, BaseLayoutField baseLayoutField) {
        // The backend setting chooses between the toggle style attribute and the selection style
        // attribute for the new item.
        int i = CurrentBackendHolder.getCurrentBackend().useToggleStyle() ? R.attr.eosUiListItemIconToggleStyle : R.attr.eosUiListItemIconSelectionStyle;
        EosUiListItem eosUiListItem = new EosUiListItem(context(), null, i);
        this.checkBoxItem = new SwitchListItemViewHolder(eosUiListItem);
        switch (this.key) {
            case "email_reminder":
                this.checkBoxItem.setIcon(R.drawable.eos_ui_ic_email);
                break;
            case "external_url":
                this.checkBoxItem.setIcon(R.drawable.eos_ui_ic_external_link);
                break;
            case "personalization_property":
                this.checkBoxItem.setIcon(R.drawable.eos_ui_ic_person);
                break;
            case "UNREGISTERED_CUSTOMER_CHECKBOX_PREFILL_PERSONALDATA":
                this.checkBoxItem.setIcon(R.drawable.eos_ui_ic_idcard);
                break;
            default:
                this.checkBoxItem.setIcon(R.drawable.eos_ui_ic_more);
                break;
        }
        SwitchListItemViewHolder switchListItemViewHolder = this.checkBoxItem;
        switchListItemViewHolder.bindField(this);
        // Called only after checkBoxItem is assigned and bound, so anything refreshValue triggers
        // finds the item in place.
        refreshValue();
        return switchListItemViewHolder;
    }

    @Override
    public void onItemClick(ListItemView listItemView) {
        // Unchecking also removes the stored list of prefill fields; checking only stores the
        // flag.
        if (this.key.equals("UNREGISTERED_CUSTOMER_CHECKBOX_PREFILL_PERSONALDATA")) {
            if (!isChecked()) {
                PreferenceStore.putBoolean2(context(), CustomerLanguageKey.UNREGISTERED_CUSTOMER_CHECKBOX_PREFILL_PERSONALDATA, false);
                PreferenceStore.remove2(context(), CustomerLanguageKey.UNREGISTERED_CUSTOMER_FIELDS_FOR_PREFILL);
            } else {
                PreferenceStore.putBoolean2(context(), CustomerLanguageKey.UNREGISTERED_CUSTOMER_CHECKBOX_PREFILL_PERSONALDATA, true);
            }
        }
        // Any error shown on the item is cleared before the new value is stored.
        resetValidation();
        setValue(String.valueOf(isChecked()));
    }

    @Override
    public final void writeJson(JsonObject jsonObject, boolean flag, boolean secondFlag) {
        boolean checked = isChecked();
        putJsonValue(jsonObject, new JsonPrimitive(Boolean.valueOf(checked)));
    }

    @Override
    public final void resetValidation() {
        super.resetValidation();
        this.checkBoxItem.setError(null);
    }

    @Override
    public final void restoreState(Bundle bundle) {
        // A missing key reads as false, which gives an unchecked field.
        boolean checked = bundle.getBoolean(stateKey(CheckboxInputField.class, checkedStateKey));
        this.value = String.valueOf(checked);
        applyToView(this.checkBoxItem, String.valueOf(checked), 1);
    }

    @Override
    public final void saveState(Bundle bundle) {
        bundle.putBoolean(stateKey(CheckboxInputField.class, checkedStateKey), isChecked());
    }

    @Override
    public final void setFieldEnabled(boolean enabled) {
        super.setFieldEnabled(enabled);
        ViewWrapper viewWrapper = this.checkBoxItem;
        if (viewWrapper != null) {
            viewWrapper.setEnabled(enabled);
        }
    }

    @Override
    public final void applyToView(ListItemView listItemView, String str, int i) {
        // Mode 1 with a non-empty string sets the check mark, but for the prefill key the stored
        // preference (false if unset) wins over the string. Mode 2 shows the string as an error,
        // and every other case does nothing.
        if (i == 1 && str != null && !str.isEmpty()) {
            if (this.key.equals("UNREGISTERED_CUSTOMER_CHECKBOX_PREFILL_PERSONALDATA")) {
                this.checkBoxItem.setChecked(PreferenceStore.getBoolean2(context(), CustomerLanguageKey.UNREGISTERED_CUSTOMER_CHECKBOX_PREFILL_PERSONALDATA, false));
                return;
            } else {
                this.checkBoxItem.setChecked(Boolean.parseBoolean(str));
                return;
            }
        }
        if (i == 2) {
            listItemView.setError(str);
        }
    }

    /**
     * Reads the list item's own checked state, not the stored value string.
     */
    public final boolean isChecked() {
        return this.checkBoxItem.listItem.isChecked();
    }

    public void refreshValue() {
        setValue(String.valueOf(this.presenter.model.getDefinition().isCheckedByDefault()));
    }
}
