/*
 * A form field that shows a customer-consent row and keeps its value as the string "true" or
 * "false". createView builds the consent widget, routes clicks either to its switch or to the
 * whole row, and seeds the value from the configured consent default. Each click then re-reads the
 * switch into the value, and writeValue puts the switch state into the outgoing JSON as a boolean.
 * createView must run before clicks, writeValue, clearError or updateView, because those use
 * consentView without a null check.
 */
package talnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import de.tickeos.mobile.android.R;

import eos.uptrade.ui_components.EosUiListItemCustomerConsent;

import java.util.Objects;

public final class CustomerConsentListItem extends BaseFragment {
    /**
     * Null until createView runs; setFieldEnabled is the only method here that checks for that.
     */
    public CustomerConsentItemController consentView;

    /**
     * A required field gets a checkbox validator whose error text comes from the
     * eos_ms_validator_checkbox string resource.
     */
    public CustomerConsentListItem(LayoutFieldPresenter presenter) {
        super(presenter);
        if (isRequired()) {
            ValidatorList validators = this.validators;
            // only add the checkbox validator once
            if (validators.findRequiredIndex() < 0) {
                String string = getContext().getString(R.string.eos_ms_validator_checkbox);
                validators.add(new RequiredValidator(this, string));
            }
        }
    }

    @Override
    public final ListItemView getItemView() {
        return consentView;
    }

    @Override
    public final void onPrepare() {}

    @Override
    public final boolean isValueMissing(boolean onLoad) {
        // During load nothing counts as missing, so a fresh form shows no consent error.
        if (onLoad) {
            return false;
        }
        // Outside load, any value that does not parse as true counts as missing. That includes
        // null, since Boolean.parseBoolean gives false for it, so an unchecked consent fails the
        // required check.
        return !Boolean.parseBoolean(value);
    }

    @Override
    public final boolean isEditable() {
        return false;
    }

    @Override
    public final ListItemView createView(LayoutInflater inflater, BaseLayoutField field) {
        EosUiListItemCustomerConsent eosUiListItemCustomerConsent = new EosUiListItemCustomerConsent(getContext(), null, 0);
        CustomerConsentItemController controller = new CustomerConsentItemController(eosUiListItemCustomerConsent);
        this.consentView = controller;
        // The bottom padding reuses the ticket-list horizontal padding dimension, rounded to whole
        // pixels.
        eosUiListItemCustomerConsent.setPadding(0, 0, 0, Math.round(inflater.getContext().getResources().getDimension(R.dimen.eos_ms_eos_ticket_list_ticket_padding_horizontal)));
        // With a switch, only the switch view reports clicks; without one, the whole row does.
        // Either way the click reaches onViewClicked.
        if (controller.consentItem.getHasSwitch()) {
            View switchView = controller.consentItem.getSwitchView();
            Objects.requireNonNull(switchView);
            switchView.setOnClickListener(this);
        } else {
            controller.setClickListener(this);
        }
        // The configured default becomes the initial string value, for example false becomes
        // "false".
        setValue(String.valueOf(ServiceLocator.instance.getConfig().getConsentDefault()), true);
        return this.consentView;
    }

    @Override
    public final void onViewClicked(ListItemView listItemView) {
        clearError();
        EosUiListItemCustomerConsent eosUiListItemCustomerConsent = this.consentView.consentItem;
        // Without a switch there is no checked state to read, so a click always stores "false".
        boolean checked = false;
        if (eosUiListItemCustomerConsent.getHasSwitch()) {
            CompoundButton switchView = eosUiListItemCustomerConsent.getSwitchView();
            Objects.requireNonNull(switchView);
            checked = switchView.isChecked();
        }
        setValue(String.valueOf(checked), true);
    }

    @Override
    public final void writeValue(JsonObject jsonToGetValueFrom, boolean doSupplement, boolean isReq) {
        EosUiListItemCustomerConsent eosUiListItemCustomerConsent = this.consentView.consentItem;
        boolean checked = false;
        if (eosUiListItemCustomerConsent.getHasSwitch()) {
            CompoundButton switchView = eosUiListItemCustomerConsent.getSwitchView();
            Objects.requireNonNull(switchView);
            checked = switchView.isChecked();
        }
        putValue(jsonToGetValueFrom, new JsonPrimitive(Boolean.valueOf(checked)));
    }

    @Override
    public final void clearError() {
        super.clearError();
        // Clears the value text on the consent view after the base error state has been reset.
        this.consentView.setValueText(null);
    }

    @Override
    public final void setFieldEnabled(boolean isEnabled) {
        super.setFieldEnabled(isEnabled);
        ViewWrapper viewWrapper = this.consentView;
        // Before createView the enabled state reaches only the base class; it is forwarded to the
        // view once the view exists.
        if (viewWrapper != null) {
            viewWrapper.setEnabled(isEnabled);
        }
    }

    @Override
    public final void updateView(ListItemView listItemView, String str, int mode) {
        // mode 1 sets the switch state, mode 2 shows an error text
        if (mode == 1 && str != null && str.length() > 0) {
            CustomerConsentItemController controller = this.consentView;
            boolean isChecked = Boolean.parseBoolean(str);
            EosUiListItemCustomerConsent consentItem = controller.consentItem;
            if (consentItem.getHasSwitch()) {
                SwitchCompat switchView = consentItem.getSwitchView();
                Objects.requireNonNull(switchView);
                switchView.setChecked(isChecked);
            }
        } else if (mode == 2) {
            listItemView.setValueText(str);
        }
    }
}
