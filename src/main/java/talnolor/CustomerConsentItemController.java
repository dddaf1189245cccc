/*
 * Adapts a customer-consent list item to ViewWrapper, and the constructor turns on its switch.
 * Primary text becomes the item text, value text is shown as the item's error message, and the
 * selected flag sets whether the item is mandatory. Secondary text and hint are ignored.
 */
package talnolor;

import android.view.View;

import eos.uptrade.ui_components.EosUiListItemCustomerConsent;

public final class CustomerConsentItemController extends ViewWrapper {

    public final EosUiListItemCustomerConsent consentItem;

    public CustomerConsentItemController(EosUiListItemCustomerConsent consentItem) {
        this.consentItem = consentItem;
        consentItem.setHasSwitch(true);
    }

    @Override
    public final void setPrimaryText(CharSequence text) {
        consentItem.setText(text);
    }

    @Override
    public final void setSecondaryText(CharSequence text) {

    }

    @Override
    public final void setHint(String hint) {

    }

    @Override
    public final void setValueText(String text) {
        consentItem.setErrorMessage(text);
    }

    @Override
    public final void setSelected(boolean selected) {
        consentItem.setMandatory(selected);
    }

    @Override
    public final View getView() {
        return consentItem;
    }
}
