/*
 * Picks the view binding for a layout field from its content model's type string, handing the
 * presenter to every binding it creates.
 */
package talnolor;

public final class FieldViewFactory extends BaseCardPresenter {
    public FieldViewFactory(LayoutFieldPresenter layoutFieldPresenter) {
        super(layoutFieldPresenter);
    }

    @Override
    public final BaseFragment createBinding(BaseLayoutField baseLayoutField) {
        String str;
        BaseFragment baseFragment;
        // A missing content model or type is logged and becomes the empty string, which matches no
        // case below and ends in EmptyFormField.
        if (baseLayoutField.getContentModel() == null || baseLayoutField.getContentModel().getType() == null) {
            ChunkedLogger.log("FieldTypeDisplay", "Content does not contain required key \"type\"");
            str = "";
        } else {
            str = baseLayoutField.getContentModel().getType();
        }
        if ("display_text".equals(str)) {
            return new RevokeConfirmationItem(this.presenter);
        }
        // Link and headline views span the full width, image views are set not to span, and the
        // remaining bindings keep their default span.
        if ("display_link".equals(str)) {
            baseFragment = new LinkContentView(this.presenter);
            baseFragment.setFullSpan(true);
            return baseFragment;
        } else if ("display_headline".equals(str)) {
            baseFragment = new ImageListItemViewHolder(this.presenter);
            baseFragment.setFullSpan(true);
            return baseFragment;
        } else if ("summary_item".equals(str) || "payment_fee".equals(str)) {
            return new ViewTypeSummaryItem(this.presenter);
        } else {
            if ("image".equals(str)) {
                baseFragment = new ImageField(this.presenter);
                baseFragment.setFullSpan(false);
                return baseFragment;
            }
            return new EmptyFormField(this.presenter);
        }
    }
}
