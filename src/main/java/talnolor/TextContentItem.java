/*
 * List item for a text field, using the content model's display text both as its text and as its
 * subtitle.
 */
package talnolor;

public final class TextContentItem extends RevokeConfirmationItem {
    public TextContentItem(LayoutFieldPresenter layoutFieldPresenter) {
        super(layoutFieldPresenter);
    }

    @Override
    public final String getText() {
        LayoutFieldPresenter layoutFieldPresenter = this.presenter;
        // When the display text is missing, getText returns null.
        if (layoutFieldPresenter.model.getContentModel().getDisplayText() != null) {
            return layoutFieldPresenter.model.getContentModel().getDisplayText();
        }
        return null;
    }

    @Override
    public final void bindSubtitle(ListItemViewWrapper listItemViewWrapper, BaseLayoutField baseLayoutField) {
        // When the display text is missing, the subtitle is left unset.
        if (baseLayoutField.getContentModel().getDisplayText() != null) {
            String str = baseLayoutField.getContentModel().getDisplayText();
            int level = ChunkedLogger.level;
            listItemViewWrapper.setSubtitle(str);
        }
    }
}
