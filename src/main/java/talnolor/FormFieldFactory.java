/*
 * Picks the form field object for a layout field by its name: most names map to one fixed type,
 * the personalization switch also depends on the current backend, and location-like names get a
 * configured picker. Unmatched names get EmptyFormField.
 */
package talnolor;

import de.tickeos.mobile.android.R;

public final class FormFieldFactory extends BaseCardPresenter {
    @Override
    public final BaseFragment createBinding(BaseLayoutField field) {
        // A null name matches nothing, since each test calls equals on the literal, and ends at
        // the EmptyFormField fallback.
        String type = field.getName();

        if ("product".equals(type)) {
            return new EmptyFormField(this.presenter);
        }

        if ("re_buy_validity_begin".equals(type) || "validation_date".equals(type) || "validation_end_date".equals(type)
            || "product_return_date".equals(type) || "product_valid_from_date".equals(type))
        {
            return new DateFixedViewType(this.presenter);
        }

        if ("personalization_switch".equals(type)) {
            // The backend is read on every call, so the type chosen follows whichever backend is
            // current at that moment.
            if (AppConfig.getCurrentBackend().isTicketUserEnabled()) {
                return new TicketUserViewType(this.presenter);
            }

            return new PersonalizationProperty(this.presenter);
        }

        if ("zones".equals(type)) {
            return new ZoneListField(this.presenter);
        }

        if ("location".equals(type) || "via".equals(type) || "destination".equals(type)) {
            // Selection state is reset and a callback bound before the rows are touched.
            LocationPickerViewType picker = new LocationPickerViewType(this.presenter);
            picker.selectedLocation = null;
            picker.locationChanged = false;
            picker.selectedIndex = 0;
            picker.pendingLocation = null;
            picker.callback = new LocationPickerCallback(picker);
            RowList rows = picker.rows;
            int lastIndex = rows.lastIndex();
            // The last existing row gets the validator location label.
            if (lastIndex >= 0) {
                ((FormRow) rows.get(lastIndex)).label = picker.getContext().getString(R.string.eos_ms_validator_location);
            }
            // Appending after labeling keeps the label on the previous last row rather than on
            // this new LocationRow.
            picker.rows.add(picker.new LocationRow(picker));
            return picker;
        }

        if ("quantity".equals(type) || "person_number".equals(type)) {
            return new NumberStepperInput(this.presenter);
        }

        if ("payment_choice".equals(type)) {
            return new PaymentInputField(this.presenter);
        }

        if ("voucher".equals(type)) {
            return new VoucherInputField(this.presenter);
        }

        if ("email_reminder".equals(type)) {
            // Only this type receives the field name, here always "email_reminder".
            return new CheckboxInputField(this.presenter, type);
        }

        return new EmptyFormField(this.presenter);
    }

    public FormFieldFactory(FormPresenter presenter) {
        super(presenter);
    }
}
