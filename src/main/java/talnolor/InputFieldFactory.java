/*
 * Chooses the field view for a layout field from the type string in its content model, building
 * each view with the factory's presenter. A null or unknown type falls back to EmptyFormField.
 * Choice fields are split further by their sub type.
 */
package talnolor;

public class InputFieldFactory extends FieldType {
    @Override
    public FieldView createBinding(BaseLayoutField layoutField) {
        String type = layoutField.getContentModel().getType();
        LayoutFieldPresenter layoutFieldPresenter = this.presenter;
        if (type == null) {
            return new EmptyFormField(layoutFieldPresenter);
        }
        // Types are matched with case-sensitive equals, so "Text" falls through to EmptyFormField.
        if (type.equals("text")) {
            return new TextInputField(layoutFieldPresenter);
        }
        if (type.equals("date")) {
            return new DateNumberFieldDialog(layoutFieldPresenter, "");
        }
        // choice and multichoice both skip this block and are handled after it by sub type.
        if (!(type.equals("choice") || type.equals("multichoice"))) {
            if (type.equals("number")) {
                return new NumberInputField(layoutFieldPresenter);
            }
            if (type.equals("checkbox_url")) {
                return new CustomerConsentListItem(layoutFieldPresenter);
            }
            if (type.equals("checkbox")) {
                // A plain checkbox needs both no link URL and no graphic HTML label. Having either
                // one turns it into the same consent item used for checkbox_url.
                if (layoutField.getContentModel().getLinkUrl() == null && !layoutField.hasGraphicLabelHtml()) {
                    return new CheckboxInputField(layoutFieldPresenter, layoutField.getName());
                }
                return new CustomerConsentListItem(layoutFieldPresenter);
            }
            if (type.equals("password")) {
                return new PasswordInputField(layoutFieldPresenter);
            }
            // _android_profileimage and photo both produce a ProfileImageField.
            if (type.equals("_android_profileimage")) {
                return new ProfileImageField(layoutFieldPresenter);
            }
            if (type.equals("photo")) {
                return new ProfileImageField(layoutFieldPresenter);
            }
            if (type.equals("display_icon")) {
                return new IconLabelListItemScreen(layoutFieldPresenter);
            }
            if (type.equals("fill_with_contact_data")) {
                return new ContactDataFillField(layoutFieldPresenter);
            }
            return new EmptyFormField(layoutFieldPresenter);
        }
        String subType = layoutField.getContentModel().getSubType();
        // Only the customer_university sub type gets ListFilterController. Any other or missing
        // sub type gets a SelectionFieldEditor that carries the field's name.
        if (subType != null && "customer_university".equals(subType)) {
            return new ListFilterController(layoutFieldPresenter);
        }
        return new SelectionFieldEditor(layoutFieldPresenter, layoutField.getName());
    }

    public InputFieldFactory(LayoutFieldPresenter presenter) {
        super(presenter);
    }
}
