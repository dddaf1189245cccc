/*
 * Adapts an EosUiListItem to the ViewWrapper interface by mapping each generic setter onto a
 * widget property. The mapping does not follow the names: primary text goes to the subtitle,
 * secondary text to the headline, value text to the error message, selected to the mandatory
 * marker, and hint to the description. The icon and avatar setters do nothing when the widget
 * lacks that sub-view.
 */
package talnolor;

import android.graphics.drawable.Drawable;
import android.view.View;

import eos.uptrade.ui_components.AvatarData;
import eos.uptrade.ui_components.EosUiAvatar;
import eos.uptrade.ui_components.EosUiListItem;

public class ListItemViewWrapper extends ViewWrapper {
    public final EosUiListItem listItem;

    public ListItemViewWrapper(EosUiListItem listItem) {
        this.listItem = listItem;
    }

    public final void setAvatar(Drawable drawable, boolean framed) {
        EosUiAvatar avatarView = this.listItem.getAvatarView();
        if (avatarView != null) {
            // framed selects the icon form of the avatar data; otherwise the drawable is shown as
            // an image.
            if (framed) {
                avatarView.setAvatarData(new AvatarData.Icon(drawable));
            } else {
                avatarView.setAvatarData(new AvatarData.Image(drawable));
            }
        }
    }

    public final void setLeftIconRes(int resId) {
        if (this.listItem.getLeftIconView() != null) {
            this.listItem.getLeftIconView().setIconDrawableRes(resId);
        }
    }

    public final void setLeftIconDrawable(Drawable drawable) {
        if (this.listItem.getLeftIconView() != null) {
            this.listItem.getLeftIconView().setIconDrawable(drawable);
        }
    }

    @Override
    public void setPrimaryText(CharSequence value) {
        this.listItem.setSubtitleText(value);
    }

    @Override
    public void setSecondaryText(CharSequence value) {
        this.listItem.setHeadlineText(value);
    }

    @Override
    public final void setValueText(String value) {
        this.listItem.setErrorMessage(value);
    }

    @Override
    public final void setSelected(boolean selected) {
        this.listItem.setMandatory(selected);
    }

    @Override
    public final void setHint(String value) {
        this.listItem.setDescription(value);
    }

    @Override
    public final View getView() {
        return this.listItem;
    }
}
