/*
 * Chooses a binding for a layout field by the type string of its content model: "customer_credit"
 * yields a TextContentItem, and anything else yields an EmptyFormField.
 */
package talnolor;

public final class FieldTypeFactory extends BaseCardPresenter {

    public FieldTypeFactory(LayoutFieldPresenter contentPresenter) {
        super(contentPresenter);
    }

    @Override
    public final BaseFragment createBinding(BaseLayoutField content) {
        String type;
        if (content.getContentModel() != null && content.getContentModel().getType() != null) {
            type = content.getContentModel().getType();
        } else {
            // A missing model or type is logged and treated as an empty type, which falls through
            // to EmptyFormField.
            ChunkedLogger.log("FieldTypeCustomerCredit", "Content does not contain required key \"type\"");
            type = "";
        }

        if ("customer_credit".equals(type)) {
            return new TextContentItem(contentPresenter);
        } else {
            return new EmptyFormField(contentPresenter);
        }
    }

}
